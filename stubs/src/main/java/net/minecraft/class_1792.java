// Stand-in for Minecraft's Item.
package net.minecraft;

public final class class_1792 { final int maxCount; class_1792(int maxCount) { this.maxCount = maxCount; } }
