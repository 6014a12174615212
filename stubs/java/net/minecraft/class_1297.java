// Minecraft's Entity (stand-in): holds what a player puts on it
package net.minecraft;

public abstract class class_1297 {
    public class_1799 held = class_1799.field_8037;
}
