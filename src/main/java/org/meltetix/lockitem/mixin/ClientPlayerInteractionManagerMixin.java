/*
 * Cancels entity interactions that would put a locked hotbar item on either of two entity types,
 * each with its own message. It uses the client's own player and selected slot, not the player
 * parameter, when it asks ItemLockManager.isSlotLocked. When neither check blocks, the original
 * interaction runs unchanged.
 */
package org.meltetix.lockitem.mixin;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1531;
import net.minecraft.class_1533;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_636;

import org.meltetix.lockitem.manager.ItemLockManager;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_636.class)
public class ClientPlayerInteractionManagerMixin {
    @Inject(method = "interactEntity", at = @At("HEAD"), cancellable = true)
    private void preventLockedItemFrameAndArmorStand(
            class_1657 player,
            class_1297 entity,
            class_1268 hand,
            CallbackInfoReturnable<class_1269> cir
    ) {
        class_310 client = class_310.method_1551();
        // With no local player there is nothing to check, and the lookups below would dereference
        // null.
        if (client.field_1724 == null) {
            return;
        }

        // For this entity type only the selected slot's lock counts; the stack in the passed hand
        // is not looked at.
        if (entity instanceof class_1533) {
            int slot = client.field_1724.method_31548().field_7545;
            if (ItemLockManager.isSlotLocked(slot, client.field_1724)) {
                client.field_1724.method_7353(class_2561.method_43470("§cThis item is locked! Cannot place in item frame."), true);
                // The value set here is returned in place of the interaction, and the original
                // method doesn't run.
                cir.setReturnValue(class_1269.field_5814);
            }
        }

        if (entity instanceof class_1531) {
            class_1799 heldStack = client.field_1724.method_5998(hand);
            int slot = client.field_1724.method_31548().field_7545;

            // An empty stack in the passed hand lets the interaction through even when the
            // selected slot is locked.
            if (!heldStack.method_7960() && ItemLockManager.isSlotLocked(slot, client.field_1724)) {
                client.field_1724.method_7353(class_2561.method_43470("§cThis item is locked! Cannot place on armor stand."), true);
                cir.setReturnValue(class_1269.field_5814);
            }
        }
    }
}
