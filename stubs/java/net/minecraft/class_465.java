// Minecraft's HandledScreen (stand-in): a click swaps the slot's stack with the cursor's, SWAP with the button's hotbar slot; CLONE does nothing outside creative
package net.minecraft;

public abstract class class_465<T extends class_1703> {
    protected final T handler;

    protected class_465(T handler) {
        this.handler = handler;
    }

    /**
     * Swaps locally; Minecraft routes clicks through the interaction manager.
     */
    public void method_2383(class_1735 slot, int slotId, int button, class_1713 actionType) {
        if (actionType == class_1713.field_7791) {
            class_1735 hotbar = new class_1735(slot.inventory, button);
            class_1799 stack = hotbar.method_7677();
            hotbar.method_7673(slot.method_7677());
            slot.method_7673(stack);
        } else if (actionType != class_1713.field_7796) {
            class_1799 stack = slot.method_7677();
            slot.method_7673(handler.cursor);
            handler.cursor = stack;
        }
    }
}
