/*
 * Keeps the client's locked hotbar slots in one static map and answers every lock query the mixins
 * make. lockSlot records the stack in a slot, while unlockSlot and clearAll remove entries, and
 * each of these saves the config when it changes the map. loadLocks replaces the map from the
 * config file without saving. isLocked only checks that an entry exists, while isSlotLocked also
 * requires the slot to still hold a matching stack, and that is the test used to block actions.
 */
package org.meltetix.lockitem.manager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1799;
import net.minecraft.class_746;

import org.meltetix.lockitem.LockItemClient;
import org.meltetix.lockitem.data.LockedItemData;

public class ItemLockManager {
    /**
     * Keys are slot indices, so a slot holds at most one lock, and locking it again overwrites the
     * older record.
     */
    private static final Map<Integer, LockedItemData> lockedSlots = new HashMap<>();

    public static boolean lockSlot(int slot, class_746 player) {
        // Only hotbar slots can be locked
        if (slot < 0 || slot > 8) {
            return false;
        }

        class_1799 stack = player.method_31548().method_5438(slot);
        // An empty slot can't be locked, so every record made here names a real item.
        if (stack.method_7960()) {
            return false;
        }

        // The last field is null when the check on the stack's component data is true and holds
        // its toString otherwise. matches ignores this field.
        LockedItemData data = new LockedItemData(
                slot,
                stack.method_7909().toString(),
                stack.method_7964().getString(),
                stack.method_7947(),
                stack.method_57353().method_57837() ? null : stack.method_57353().toString()
        );

        lockedSlots.put(slot, data);
        // Every lock rewrites the whole config file right away.
        LockItemClient.saveConfig();
        LockItemClient.LOGGER.info("Locked slot {} with item {}", slot, data.getItemId());
        return true;
    }

    public static void unlockSlot(int slot) {
        // Unlocking a slot that was not locked does nothing and skips the save.
        if (lockedSlots.remove(slot) != null) {
            LockItemClient.saveConfig();
            LockItemClient.LOGGER.info("Unlocked slot {}", slot);
        }
    }

    public static boolean isLocked(int slot) {
        return lockedSlots.containsKey(slot);
    }

    /**
     * Example: if slot 2 was locked with a named sword and now holds dirt, this returns false, so
     * nothing is blocked for that slot.
     */
    public static boolean isSlotLocked(int slot, class_746 player) {
        LockedItemData data = lockedSlots.get(slot);
        if (data == null) {
            return false;
        }

        class_1799 stack = player.method_31548().method_5438(slot);
        if (stack.method_7960()) {
            return false;
        }

        return data.matches(stack);
    }

    /**
     * Read-only view backed by the live map, so callers see later changes but can't make them.
     */
    public static Map<Integer, LockedItemData> getLockedSlots() {
        return Collections.unmodifiableMap(lockedSlots);
    }

    public static void clearAll() {
        lockedSlots.clear();
        LockItemClient.saveConfig();
        LockItemClient.LOGGER.info("Cleared all locks");
    }

    /**
     * No save here, since the data has just come from the config file. An empty map clears every
     * lock.
     */
    public static void loadLocks(Map<Integer, LockedItemData> locks) {
        lockedSlots.clear();
        lockedSlots.putAll(locks);
        LockItemClient.LOGGER.info("Loaded {} locked slots", locks.size());
    }

    public static Map<Integer, LockedItemData> getLocksForSaving() {
        // Gson gets a copy, so later changes to the live map don't affect what is being written.
        return new HashMap<>(lockedSlots);
    }
}
