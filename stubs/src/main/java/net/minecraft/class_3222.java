// Stand-in for Minecraft's ServerPlayerEntity (entity and player in one).
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class class_3222 {
    private final class_3218 world; private final GameProfile profile; public final int level; public double x, y = 64, z; public class_2338 look;
    private final class_1661 inventory = new class_1661(); public final class_1703 field_7498 = new class_1703(); public class_1703 field_7512 = field_7498;
    public final List<String> messages = new ArrayList<>();
    public class_3222(class_3218 world, String name, int level) { this.world = world; this.level = level; profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name); }
    public UUID method_5667() { return profile.id(); }
    public String method_5845() { return profile.id().toString(); }
    public GameProfile method_7334() { return profile; }
    public class_2561 method_5477() { return class_2561.method_43470(profile.name()); }
    public class_3218 method_37908() { return world; }
    public class_1661 method_31548() { return inventory; }
    /**
     * Always slot 0 here; the game returns the selected hotbar slot.
     */
    public class_1799 method_6047() { return inventory.field_7547.get(0); }
    public boolean method_5805() { return true; }
    public boolean method_7325() { return false; }
    public double method_5858(class_3222 other) { double dx = x - other.x, dy = y - other.y, dz = z - other.z; return dx * dx + dy * dy + dz * dz; }
    // Hits the block looked at when its centre is within reach of the eyes, 1.62 above the feet.
    public class_239 method_5745(double distance, float tickDelta, boolean fluids) {
        // Only the look block can be hit here; the game traces the ray and stops at the first
        // block in its way.
        if (look == null || !world.blocks.containsKey(look)) return new class_239(class_239.class_240.field_1333);
        double dx = look.x() + 0.5 - x, dy = look.y() + 0.5 - y - 1.62, dz = look.z() + 0.5 - z;
        return dx * dx + dy * dy + dz * dz <= distance * distance ? new class_3965(look) : new class_239(class_239.class_240.field_1333);
    }
    public void method_43496(class_2561 text) { message(text, false); }
    void message(class_2561 text, boolean error) { String line = "[" + profile.name() + "] " + (error ? "ERROR: " : "") + text; messages.add(line); System.out.println(line); }
}
