// Stand-in for Minecraft's BlockHitResult.
package net.minecraft;

/**
 * Only the position is kept here; the game's also carries the face and the exact point hit.
 */
public final class class_3965 extends class_239 {
    private final class_2338 pos;
    class_3965(class_2338 pos) { super(class_240.field_1332); this.pos = pos; }
    public class_2338 method_17777() { return pos; }
}
