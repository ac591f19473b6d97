// Stand-in for Minecraft's Registries.
package net.minecraft;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public final class class_7923 {
    public static final class_2378<class_1792> field_41178 = new class_2378<>();
    public static final class_2378<class_1865> field_41188 = new class_2378<>();
    static {
        // One "<id> <max stack size>" a line.
        new BufferedReader(new InputStreamReader(class_7923.class.getResourceAsStream("/items.txt"))).lines().map(line -> line.split(" "))
            .forEach(words -> field_41178.add(class_2960.method_60654(words[0]), new class_1792(Integer.parseInt(words[1]))));
        // Three serializers only; the game registers many more, such as blasting and smithing.
        for (String type : new String[] {"crafting_shaped", "crafting_shapeless", "smelting"}) field_41188.add(class_2960.method_60654(type), new class_1865(type));
    }
}
