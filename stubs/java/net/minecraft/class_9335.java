// Minecraft's ComponentMapImpl (stand-in): a stack's components, written out
package net.minecraft;

public record class_9335(String components) implements class_9323 {
    public boolean method_57837() {
        return components.isEmpty();
    }

    public String toString() {
        return "{" + components + "}";
    }
}
