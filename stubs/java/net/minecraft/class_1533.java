// Minecraft's ItemFrameEntity (stand-in)
package net.minecraft;

public class class_1533 extends class_1297 {
}
