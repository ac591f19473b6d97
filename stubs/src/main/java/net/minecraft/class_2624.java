// Stand-in for Minecraft's LockableContainerBlockEntity, with ContainerNameAccessor applied as the host's Mixin would.
package net.minecraft;

import dev.ralrovio.utilities.mixin.ContainerNameAccessor;

public class class_2624 extends class_2586 implements ContainerNameAccessor {
    private final String defaultName; private final boolean locked; private class_2561 customName;
    class_2624(class_2960 block, boolean locked) { defaultName = block.path(); this.locked = locked; }
    public class_2561 method_5477() { return customName != null ? customName : class_2561.method_43470(defaultName); }
    /**
     * Locked refuses every player here, with no key check and no message as in the game.
     */
    public boolean method_17489(class_3222 player) { return !locked; }
    @Override public void containerLabels$setName(class_2561 name) { customName = name; }
}
