/*
 * Builds the client-side /lockitem command tree and the handlers that read or change hotbar locks
 * through ItemLockManager. Each handler takes its slot either from the player's field_7545 as a
 * 0-based index, or from a 1–9 argument that it converts to 0–8, and it reports the outcome in
 * chat with § colour codes. The return value is the Brigadier result: 0 when nothing changed or
 * the input was rejected, 1 for a single success, and the slot count for list and clear.
 */
package org.meltetix.lockitem.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.Map;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_2561;
import net.minecraft.class_746;

import org.meltetix.lockitem.data.LockedItemData;
import org.meltetix.lockitem.manager.ItemLockManager;

/**
 * Client-side commands for managing locked items.
 */
public class LockItemCommand {
    
    /**
     * The root literal has no executes, so only the subcommands run handlers. The lock and unlock
     * subcommands each work with or without a slot argument, and IntegerArgumentType.integer(1, 9)
     * makes Brigadier reject values such as 0 or 10 before any handler is called.
     */
    public static void register(CommandDispatcher<FabricClientCommandSource> dispatcher) {
        dispatcher.register(
            ClientCommandManager.literal("lockitem")
                .then(ClientCommandManager.literal("lock")
                    .executes(LockItemCommand::lockHeldItem)
                    .then(ClientCommandManager.argument("slot", IntegerArgumentType.integer(1, 9))
                        .executes(LockItemCommand::lockSpecificSlot)))
                .then(ClientCommandManager.literal("unlock")
                    .executes(LockItemCommand::unlockHeldItem)
                    .then(ClientCommandManager.argument("slot", IntegerArgumentType.integer(1, 9))
                        .executes(LockItemCommand::unlockSpecificSlot)))
                .then(ClientCommandManager.literal("toggle")
                    .executes(LockItemCommand::toggleHeldItem))
                .then(ClientCommandManager.literal("list")
                    .executes(LockItemCommand::listLocks))
                .then(ClientCommandManager.literal("clear")
                    .executes(LockItemCommand::clearAll))
                .then(ClientCommandManager.literal("help")
                    .executes(LockItemCommand::showHelp))
        );
    }

    /**
     * Acts on the player's current slot and returns 1 only when the lock is newly created.
     */
    private static int lockHeldItem(CommandContext<FabricClientCommandSource> ctx) {
        class_746 player = ctx.getSource().getPlayer();
        int slot = player.method_31548().field_7545;

        // An already-locked slot is refused before lockSlot is called, so the existing lock is
        // left untouched and the result is 0.
        if (ItemLockManager.isLocked(slot)) {
            ctx.getSource().sendError(class_2561.method_43470("§eHotbar slot " + (slot + 1) + " is already locked!"));
            return 0;
        }

        if (ItemLockManager.lockSlot(slot, player)) {
            ctx.getSource().sendFeedback(class_2561.method_43470("§aSuccessfully locked hotbar slot " + (slot + 1) + "!"));
            return 1;
        } else {
            ctx.getSource().sendError(class_2561.method_43470("§cCannot lock empty slot!"));
            return 0;
        }
    }

    private static int lockSpecificSlot(CommandContext<FabricClientCommandSource> ctx) {
        class_746 player = ctx.getSource().getPlayer();
        int displaySlot = IntegerArgumentType.getInteger(ctx, "slot");
        // An argument of 3, for example, becomes index 2 for ItemLockManager, while messages keep
        // showing the 1-based displaySlot.
        int slot = displaySlot - 1; // Convert to 0-8

        if (slot < 0 || slot > 8) {
            ctx.getSource().sendError(class_2561.method_43470("§cSlot must be between 1 and 9!"));
            return 0;
        }

        if (ItemLockManager.isLocked(slot)) {
            ctx.getSource().sendError(class_2561.method_43470("§eHotbar slot " + displaySlot + " is already locked!"));
            return 0;
        }

        if (ItemLockManager.lockSlot(slot, player)) {
            ctx.getSource().sendFeedback(class_2561.method_43470("§aSuccessfully locked hotbar slot " + displaySlot + "!"));
            return 1;
        } else {
            ctx.getSource().sendError(class_2561.method_43470("§cCannot lock empty slot!"));
            return 0;
        }
    }

    /**
     * Unlocks the current slot only if it is locked, and otherwise reports that it is not locked
     * and returns 0.
     */
    private static int unlockHeldItem(CommandContext<FabricClientCommandSource> ctx) {
        class_746 player = ctx.getSource().getPlayer();
        int slot = player.method_31548().field_7545;

        if (ItemLockManager.isLocked(slot)) {
            ItemLockManager.unlockSlot(slot);
            ctx.getSource().sendFeedback(class_2561.method_43470("§aSuccessfully unlocked hotbar slot " + (slot + 1) + "!"));
            return 1;
        } else {
            ctx.getSource().sendError(class_2561.method_43470("§cSlot " + (slot + 1) + " is not locked!"));
            return 0;
        }
    }

    /**
     * Needs no player, unlike the lock paths, because unlockSlot takes only the slot index.
     */
    private static int unlockSpecificSlot(CommandContext<FabricClientCommandSource> ctx) {
        int displaySlot = IntegerArgumentType.getInteger(ctx, "slot");
        int slot = displaySlot - 1;

        if (slot < 0 || slot > 8) {
            ctx.getSource().sendError(class_2561.method_43470("§cSlot must be between 1 and 9!"));
            return 0;
        }

        if (ItemLockManager.isLocked(slot)) {
            ItemLockManager.unlockSlot(slot);
            ctx.getSource().sendFeedback(class_2561.method_43470("§aSuccessfully unlocked hotbar slot " + displaySlot + "!"));
            return 1;
        } else {
            ctx.getSource().sendError(class_2561.method_43470("§cSlot " + displaySlot + " is not locked!"));
            return 0;
        }
    }

    /**
     * Returns 1 whether the slot was unlocked or newly locked. It returns 0 only when locking an
     * unlocked slot fails.
     */
    private static int toggleHeldItem(CommandContext<FabricClientCommandSource> ctx) {
        class_746 player = ctx.getSource().getPlayer();
        int slot = player.method_31548().field_7545;

        if (ItemLockManager.isLocked(slot)) {
            ItemLockManager.unlockSlot(slot);
            ctx.getSource().sendFeedback(class_2561.method_43470("§aHotbar slot " + (slot + 1) + " unlocked!"));
        } else {
            if (ItemLockManager.lockSlot(slot, player)) {
                ctx.getSource().sendFeedback(class_2561.method_43470("§aHotbar slot " + (slot + 1) + " locked!"));
            } else {
                ctx.getSource().sendError(class_2561.method_43470("§cCannot lock empty slot!"));
                return 0;
            }
        }
        return 1;
    }

    private static int listLocks(CommandContext<FabricClientCommandSource> ctx) {
        // Keys are 0-based slot indexes, and entries are printed in the iteration order of the
        // returned map.
        Map<Integer, LockedItemData> locks = ItemLockManager.getLockedSlots();

        if (locks.isEmpty()) {
            ctx.getSource().sendFeedback(class_2561.method_43470("§eNo locked slots."));
            return 0;
        }

        ctx.getSource().sendFeedback(class_2561.method_43470("§6=== Locked Hotbar Slots ==="));
        for (Map.Entry<Integer, LockedItemData> entry : locks.entrySet()) {
            int slot = entry.getKey();
            LockedItemData data = entry.getValue();
            ctx.getSource().sendFeedback(class_2561.method_43470(
                "§eSlot " + (slot + 1) + ": §f" + data.getDisplayName()
            ));
        }
        // The result equals the number of listed slots, so three locked slots give 3.
        return locks.size();
    }

    private static int clearAll(CommandContext<FabricClientCommandSource> ctx) {
        // The count is captured before clearAll runs, so the message and return value give the
        // number of locks that existed before clearing.
        int count = ItemLockManager.getLockedSlots().size();
        if (count == 0) {
            ctx.getSource().sendFeedback(class_2561.method_43470("§eNo locked slots to clear."));
            return 0;
        }
        ItemLockManager.clearAll();
        // The suffix follows the count, so 1 yields "(1 slot)" and 2 yields "(2 slots)".
        ctx.getSource().sendFeedback(class_2561.method_43470("§aCleared all locks! (" + count + " slot" + (count == 1 ? "" : "s") + ")"));
        return count;
    }

    private static int showHelp(CommandContext<FabricClientCommandSource> ctx) {
        // The help is sent as one message with \n between lines. It lists the subcommands from
        // register and the L keybind, so it must be edited whenever either of those changes.
        ctx.getSource().sendFeedback(class_2561.method_43470("§6=== Item Lock Commands ===\n" +
            "§e/lockitem lock §7- Lock currently held item\n" +
            "§e/lockitem lock <1-9> §7- Lock specific hotbar slot\n" +
            "§e/lockitem unlock §7- Unlock currently held item\n" +
            "§e/lockitem unlock <1-9> §7- Unlock specific hotbar slot\n" +
            "§e/lockitem toggle §7- Toggle lock on held item\n" +
            "§e/lockitem list §7- List all locked slots\n" +
            "§e/lockitem clear §7- Unlock all items\n" +
            "§e/lockitem help §7- Show this help\n" +
            "§7Keybind: §eL §7- Quick toggle lock"));
        return 1;
    }
}
