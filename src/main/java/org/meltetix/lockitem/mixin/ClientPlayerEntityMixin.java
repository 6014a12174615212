/*
 * Hooks the client player to stop locked items from being dropped and to remove stale locks on
 * each tick. The drop hook tests the currently selected slot and cancels with false when
 * isSlotLocked holds. The tick hook unlocks slots that are empty or no longer match, which changes
 * the same map in ItemLockManager and saves the config each time.
 */
package org.meltetix.lockitem.mixin;

import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_746;

import org.meltetix.lockitem.manager.ItemLockManager;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_746.class)
public class ClientPlayerEntityMixin {
    @Inject(method = "dropSelectedItem", at = @At("HEAD"), cancellable = true)
    private void preventLockedItemDrop(boolean entireStack, CallbackInfoReturnable<Boolean> cir) {
        class_746 player = (class_746)(Object)this;
        // The inventory field read here is used as the slot index for the lock check.
        int slot = player.method_31548().field_7545;
        if (ItemLockManager.isSlotLocked(slot, player)) {
            player.method_7353(class_2561.method_43470("§cThis item is locked! Use /lockitem unlock to drop it."), true);
            // Setting a return value at HEAD cancels the original method, so nothing is dropped
            // and false is returned.
            cir.setReturnValue(false);
        }
    }

    // Drops locks whose slot no longer holds the locked item
    @Inject(method = "tick", at = @At("HEAD"))
    private void validateLockedSlots(CallbackInfo ci) {
        class_746 player = (class_746)(Object)this;

        // Only slots 0 to 8 are scanned, the same range lockSlot accepts.
        for (int slot = 0; slot <= 8; slot++) {
            if (ItemLockManager.isLocked(slot)) {
                class_1799 currentStack = player.method_31548().method_5438(slot);

                if (currentStack.method_7960()) {
                    ItemLockManager.unlockSlot(slot);
                } else if (!ItemLockManager.isSlotLocked(slot, player)) {
                    ItemLockManager.unlockSlot(slot);
                }
            }
        }
    }
}
