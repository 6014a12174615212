/*
 * Loads the saved lock configuration, registers the /lockitem client commands and a key binding,
 * then checks that key at the end of every client tick to lock or unlock the player's current
 * slot. Both the keybind path here and the command handlers change locks only through
 * ItemLockManager's static methods, so they act on the same lock state. saveConfig is a static
 * pass-through to ItemLockConfig.save.
 */
package org.meltetix.lockitem;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.meltetix.lockitem.command.LockItemCommand;
import org.meltetix.lockitem.config.ItemLockConfig;
import org.meltetix.lockitem.manager.ItemLockManager;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Client-side initialization for the Item Lock mod.
 * Handles keybinds and commands.
 */
public class LockItemClient implements ClientModInitializer {
    public static final String MOD_ID = "lockitem";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Assigned once in onInitializeClient and read by the tick callback, so it must be set before
     * the first client tick runs.
     */
    private static class_304 toggleLockKey;

    @Override
    public void onInitializeClient() {
        LOGGER.info("Initializing Item Lock Mod");

        // Load configuration
        ItemLockConfig.load();

        // Register commands
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            // The dispatcher is supplied by Fabric each time this callback fires, and the whole
            // /lockitem tree is registered onto it.
            LockItemCommand.register(dispatcher);
        });

        // Register keybind (default: L key, GLFW code 76)
        toggleLockKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "Toggle Lock",
                class_3675.class_307.field_1668,
                76,
                "Lock Item"
        ));

        // Handle keybind press
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The null guard on client.field_1724 skips the handler while that field is unset,
            // because every branch below dereferences it.
            if (toggleLockKey.method_1436() && client.field_1724 != null) {
                // The slot is a 0-based index, and messages show it plus one, so index 0 appears
                // as "Hotbar slot 1".
                int slot = client.field_1724.method_31548().field_7545;

                if (ItemLockManager.isLocked(slot)) {
                    // Slot is locked, unlock it
                    ItemLockManager.unlockSlot(slot);
                    client.field_1724.method_7353(class_2561.method_43470("§aHotbar slot " + (slot + 1) + " unlocked!"), true);
                } else {
                    // Slot is not locked, lock it
                    if (ItemLockManager.lockSlot(slot, client.field_1724)) {
                        client.field_1724.method_7353(class_2561.method_43470("§aHotbar slot " + (slot + 1) + " locked!"), true);
                    } else {
                        client.field_1724.method_7353(class_2561.method_43470("§cCannot lock empty slot!"), true);
                    }
                }
            }
        });

        LOGGER.info("Item Lock Mod initialized successfully");
    }

    /**
     * Save the current lock configuration.
     */
    public static void saveConfig() {
        ItemLockConfig.save();
    }
}
