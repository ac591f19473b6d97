// Stand-in for Minecraft's HoverEvent.
package net.minecraft;

/**
 * Only item hovers exist here; the game's also show text or entities.
 */
public record class_2568(class_2568.class_5247 action, class_2568.class_5249 value) { public enum class_5247 { field_24343 } public record class_5249(class_1799 stack) {} }
