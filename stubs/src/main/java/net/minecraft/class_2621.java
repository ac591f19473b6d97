// Stand-in for Minecraft's LootableContainerBlockEntity.
package net.minecraft;

public class class_2621 extends class_2624 { class_2621(class_2960 block, boolean locked) { super(block, locked); } }
