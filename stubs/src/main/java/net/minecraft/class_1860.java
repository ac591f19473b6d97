// Stand-in for Minecraft's Recipe.
package net.minecraft;

import java.util.List;

public class class_1860 {
    private final class_1865 serializer; final List<class_1856> ingredients; final class_1799 result;
    class_1860(class_1865 serializer, List<class_1856> ingredients, class_1799 result) { this.serializer = serializer; this.ingredients = ingredients; this.result = result; }
    public List<class_1856> method_8117() { return ingredients; }
    /**
     * The registries argument is ignored.
     */
    public class_1799 method_8110(class_5455 registries) { return result.method_7972(); }
    public class_1865 method_17716() { return serializer; }
}
