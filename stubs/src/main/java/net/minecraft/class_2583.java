// Stand-in for Minecraft's Style.
package net.minecraft;

/**
 * Only click and hover here; the game's Style also holds colour and formatting.
 */
public record class_2583(class_2558 click, class_2568 hover) {
    public class_2583 method_10958(class_2558 event) { return new class_2583(event, hover); }
    public class_2583 method_10949(class_2568 event) { return new class_2583(click, event); }
}
