// Stand-in for Minecraft's Text and MutableText in one.
package net.minecraft;

import java.util.function.UnaryOperator;

public final class class_2561 {
    private final String text; private class_2583 style = new class_2583(null, null);
    private class_2561(String text) { this.text = text; }
    public static class_2561 method_43470(String text) { return new class_2561(text); }
    public class_2561 method_27694(UnaryOperator<class_2583> styler) { style = styler.apply(style); return this; }
    public String getString() { return text; }
    // As the console shows it: the text, then what hovering and clicking give.
    @Override public String toString() { return text + (style.hover() == null ? "" : " (hover: " + style.hover().value().stack() + ")") + (style.click() == null ? "" : " (click: " + style.click().value() + ")"); }
}
