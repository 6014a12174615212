// Minecraft's MutableText (stand-in)
package net.minecraft;

/**
 * Holds one plain string, with no style or siblings, unlike Minecraft's MutableText.
 */
public record class_5250(String text) implements class_2561 {
    public String getString() {
        return text;
    }
}
