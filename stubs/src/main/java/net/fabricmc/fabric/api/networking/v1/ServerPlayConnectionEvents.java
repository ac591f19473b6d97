// Stand-in for Fabric API's ServerPlayConnectionEvents.
package net.fabricmc.fabric.api.networking.v1;

import java.util.function.BiConsumer;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayConnectionEvents {
    /**
     * Fabric types this as its own Disconnect callback.
     */
    public static final Event<BiConsumer<class_3244, MinecraftServer>> DISCONNECT = new Event<>();
}
