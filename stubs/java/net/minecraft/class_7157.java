// Minecraft's CommandRegistryAccess (stand-in)
package net.minecraft;

public interface class_7157 {
}
