// Stand-in for Minecraft's RecipeType.
package net.minecraft;

/**
 * Only the crafting type exists here.
 */
public record class_3956<T extends class_1860>(Class<T> kind) { public static final class_3956<class_3955> field_17545 = new class_3956<>(class_3955.class); }
