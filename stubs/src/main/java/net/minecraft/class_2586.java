// Stand-in for Minecraft's BlockEntity.
package net.minecraft;

public class class_2586 { public void method_5431() {} } // the stand-in saves no chunks to mark
