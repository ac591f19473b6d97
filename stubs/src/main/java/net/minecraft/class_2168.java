// Stand-in for Minecraft's ServerCommandSource.
package net.minecraft;

import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public record class_2168(MinecraftServer method_9211, class_3222 method_9207) {
    public class_3218 method_9225() { return method_9211.world; }
    public boolean method_9259(int level) { return method_9207.level >= level; }
    /**
     * broadcastToOps is ignored; only the player receives it.
     */
    public void method_45068(Supplier<class_2561> feedback, boolean broadcastToOps) { method_9207.message(feedback.get(), false); }
    public void method_9213(class_2561 error) { method_9207.message(error, true); }
}
