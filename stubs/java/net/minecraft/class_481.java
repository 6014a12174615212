// Minecraft's CreativeInventoryScreen (stand-in)
package net.minecraft;

public class class_481 extends class_465<class_1703> {
    /**
     * Takes any handler, unlike Minecraft's, which builds its own creative handler from the
     * player.
     */
    public class_481(class_1703 handler) {
        super(handler);
    }
}
