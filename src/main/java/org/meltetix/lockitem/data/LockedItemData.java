/*
 * Holds one locked hotbar slot as ItemLockManager.lockSlot captured it: the slot index, the item
 * id string, the display name, the stack count and a component string that lockSlot sets to null
 * in one case.
 */
package org.meltetix.lockitem.data;

import net.minecraft.class_1799;

public record LockedItemData(
        int slot,
        String itemId,
        String displayName,
        int count,
        String nbtHash
) {
    // A stack matches when both its item and its display name are unchanged
    public boolean matches(class_1799 stack) {
        // Count and nbtHash are not compared, so a stack whose count has changed still matches.
        // The item id is compared through toString, the same form lockSlot stores.
        return stack.method_7909().toString().equals(itemId)
                && stack.method_7964().getString().equals(displayName);
    }

    public int getSlot() {
        return slot;
    }

    public String getItemId() {
        return itemId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getCount() {
        return count;
    }

    public String getNbtHash() {
        return nbtHash;
    }
}
