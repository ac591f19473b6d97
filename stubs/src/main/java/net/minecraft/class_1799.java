// Stand-in for Minecraft's ItemStack.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(class_7923.field_41178.method_10223(class_2960.method_60654("air")), 0);
    // Encodes {"id", "count"} through the ops it is given.
    public static final Codec<class_1799> field_24671 = new Codec<>() {
        @Override public <T> DataResult<T> encodeStart(DynamicOps<T> ops, class_1799 stack) {
            Map<String, T> map = new LinkedHashMap<>(); map.put("id", ops.createString(stack.id().toString())); map.put("count", ops.createInt(stack.count)); return new DataResult<>(ops.createMap(map));
        }
    };
    private final class_1792 item; private int count;
    public class_1799(class_1792 item) { this(item, 1); }
    public class_1799(class_1792 item, int count) { this.item = item; this.count = count; }
    private class_2960 id() { return class_7923.field_41178.method_10221(item); }
    public boolean method_7960() { return count <= 0 || item == field_8037.item; }
    public int method_7947() { return count; }
    public int method_7914() { return item.maxCount; }
    public class_1792 method_7909() { return item; }
    public boolean method_31574(class_1792 other) { return item == other; }
    public void method_7934(int amount) { count -= amount; }
    public void method_7933(int amount) { count += amount; }
    /**
     * Copies only item and count, as these stacks carry no components.
     */
    public class_1799 method_7972() { return new class_1799(item, count); }
    public class_1799 method_46651(int newCount) { return new class_1799(item, newCount); }
    /**
     * Gives the id's path as literal text, where Minecraft gives a translated item name.
     */
    public class_2561 method_7964() { return class_2561.method_43470(id().path()); }
    public static boolean method_31577(class_1799 a, class_1799 b) { return a.item == b.item; }
    @Override public String toString() { return count + " " + id(); }
}
