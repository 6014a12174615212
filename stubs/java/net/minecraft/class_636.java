// Minecraft's ClientPlayerInteractionManager (stand-in): an item frame or armor stand takes one held item
package net.minecraft;

public class class_636 {
    public class_1269 method_2905(class_1657 player, class_1297 entity, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (stack.method_7960()) {
            return class_1269.field_5811;
        }
        entity.held = stack.method_7971(1);
        return class_1269.field_5812;
    }
}
