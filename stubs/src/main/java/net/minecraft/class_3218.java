// Stand-in for Minecraft's ServerWorld.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * The modify check here tests only the world border; the game's also applies the server's spawn
 * protection.
 */
public final class class_3218 {
    final Map<class_2338, class_2680> blocks = new HashMap<>(); private final Map<class_2338, class_2586> entities = new HashMap<>(); private final class_5455 registries = new class_5455();
    public void place(class_2338 pos, class_2960 block, boolean locked) {
        blocks.put(pos, new class_2680(block)); entities.remove(pos);
        switch (block.toString()) {
            case "minecraft:chest", "minecraft:barrel", "minecraft:shulker_box" -> entities.put(pos, new class_2621(block, locked));
            case "minecraft:furnace" -> entities.put(pos, new class_2624(block, locked));
            default -> {}
        }
    }
    public class_2586 method_8321(class_2338 pos) { return entities.get(pos); }
    public class_2680 method_8320(class_2338 pos) { return blocks.getOrDefault(pos, new class_2680(class_2960.method_60654("air"))); }
    // Inside the world border.
    public boolean method_8505(class_3222 player, class_2338 pos) { return Math.abs(pos.x()) < 29999984 && Math.abs(pos.z()) < 29999984; }
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {} // no client to tell
    public class_5455 method_30349() { return registries; }
}
