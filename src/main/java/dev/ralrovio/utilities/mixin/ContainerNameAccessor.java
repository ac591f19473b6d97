/*
 * Mixin accessor that lets code write the container's customName field, where null clears the
 * name.
 */
package dev.ralrovio.utilities.mixin;

import net.minecraft.class_2561;
import net.minecraft.class_2624;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_2624.class)
public interface ContainerNameAccessor {
    @Accessor("customName") void containerLabels$setName(@Nullable class_2561 name);
}
