// Stand-in for Minecraft's CraftingRecipe: shaped when it has a pattern width, else shapeless.
package net.minecraft;

import java.util.List;

public class class_3955 extends class_1860 {
    private final int width;
    class_3955(class_1865 serializer, List<class_1856> ingredients, class_1799 result, int width) { super(serializer, ingredients, result); this.width = width; }
    boolean method_8115(class_9694 input) {
        List<class_1799> stacks = input.stacks();
        if (width == 0) { List<class_1799> items = stacks.stream().filter(stack -> !stack.method_7960()).toList(); return items.size() == ingredients.size() && claim(0, items, new boolean[items.size()]); }
        // Shaped: the filled slots' bounding box must be the pattern or its mirror image.
        int minX = input.width(), minY = input.height(), maxX = -1, maxY = -1, height = ingredients.size() / width;
        for (int i = 0; i < stacks.size(); i++) if (!stacks.get(i).method_7960()) { int x = i % input.width(), y = i / input.width(); minX = Math.min(minX, x); minY = Math.min(minY, y); maxX = Math.max(maxX, x); maxY = Math.max(maxY, y); }
        if (maxX - minX + 1 != width || maxY - minY + 1 != height) return false;
        boolean plain = true, mirror = true;
        for (int y = 0; y < height; y++) for (int x = 0; x < width; x++) { class_1799 stack = stacks.get((minY + y) * input.width() + minX + x); plain &= ingredients.get(y * width + x).method_8093(stack); mirror &= ingredients.get(y * width + width - 1 - x).method_8093(stack); }
        return plain || mirror;
    }
    // Shapeless: each ingredient claims its own stack, trying the others when a later one is left without.
    private boolean claim(int next, List<class_1799> items, boolean[] used) {
        if (next == ingredients.size()) return true;
        for (int j = 0; j < items.size(); j++) if (!used[j] && ingredients.get(next).method_8093(items.get(j))) { used[j] = true; if (claim(next + 1, items, used)) return true; used[j] = false; }
        return false;
    }
    public class_1799 method_8116(class_9694 input, class_5455 registries) { return result.method_7972(); }
}
