// Minecraft's TooltipType (stand-in)
package net.minecraft;

public interface class_1836 {
}
