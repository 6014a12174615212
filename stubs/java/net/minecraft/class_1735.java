// Minecraft's Slot (stand-in): one slot of the player's inventory
package net.minecraft;

public class class_1735 {
    final class_1661 inventory;
    public int field_7874;

    public class_1735(class_1661 inventory, int index) {
        this.inventory = inventory;
        field_7874 = index;
    }

    public class_1799 method_7677() {
        return inventory.method_5438(field_7874);
    }

    public void method_7673(class_1799 stack) {
        inventory.method_5447(field_7874, stack);
    }
}
