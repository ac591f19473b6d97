// Stand-in for Minecraft's DynamicRegistryManager: no dynamic registries, so its ops are the given ones.
package net.minecraft;

import com.mojang.serialization.DynamicOps;

public final class class_5455 { public <T> DynamicOps<T> method_57093(DynamicOps<T> ops) { return ops; } }
