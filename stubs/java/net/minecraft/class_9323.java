// Minecraft's ComponentMap (stand-in)
package net.minecraft;

public interface class_9323 {
    boolean method_57837();
}
