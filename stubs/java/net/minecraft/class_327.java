// Minecraft's TextRenderer (stand-in)
package net.minecraft;

public class class_327 {
}
