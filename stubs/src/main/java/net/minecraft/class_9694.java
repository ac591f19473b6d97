// Stand-in for Minecraft's CraftingRecipeInput.
package net.minecraft;

import java.util.List;

public record class_9694(int width, int height, List<class_1799> stacks) {
    /**
     * The grid is kept as given here; the game crops empty rows and columns.
     */
    public static class_9694 method_59986(int width, int height, List<class_1799> stacks) { return new class_9694(width, height, stacks); }
}
