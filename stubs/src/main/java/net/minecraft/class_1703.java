// Stand-in for Minecraft's ScreenHandler.
package net.minecraft;

public final class class_1703 {
    private final class_1799 cursor = class_1799.field_8037;
    public class_1799 method_34255() { return cursor; }
    public void method_7623() {} // the stand-in has no client to send slots to
}
