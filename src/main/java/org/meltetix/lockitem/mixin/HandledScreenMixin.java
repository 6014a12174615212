/*
 * Cancels container-screen clicks that would move a locked hotbar item. Three cases pass through
 * with no checks: no player, one screen subclass, and screens from one package prefix. For all but
 * one action type, the clicked slot's stack is compared by reference with the locked hotbar
 * stacks. For one further action type, the button number is also checked as a hotbar slot. A
 * blocked click shows a message and cancels the original handler.
 */
package org.meltetix.lockitem.mixin;

import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_465;
import net.minecraft.class_481;

import org.meltetix.lockitem.manager.ItemLockManager;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_465.class)
public class HandledScreenMixin {
    @Inject(
            method = "onMouseClick(Lnet/minecraft/screen/slot/Slot;IILnet/minecraft/screen/slot/SlotActionType;)V",
            at = @At("HEAD"),
            cancellable = true
    )
    private void preventLockedItemInteraction(
            class_1735 slot,
            int slotId,
            int button,
            class_1713 actionType,
            CallbackInfo ci
    ) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) {
            return;
        }

        class_465<?> screen = (class_465<?>)(Object)this;

        // Screens of this subclass are never filtered, so clicks there go through even on locked
        // items.
        if (screen instanceof class_481) {
            return;
        }

        // Cobblemon screens are left untouched
        String screenClassName = screen.getClass().getName();
        // The prefix test also matches classes in sub-packages of this package.
        if (screenClassName.startsWith("com.cobblemon.mod.common.client.gui")) {
            return;
        }

        // This one action type goes through without any lock check.
        if (actionType != class_1713.field_7796) {
            // A null slot is treated as an empty stack, which isLockedHotbarItem rejects at once.
            class_1799 clickedStack = slot != null ? slot.method_7677() : class_1799.field_8037;

            // Example: with hotbar slot 3 locked, a click of the second action type with button 3
            // is cancelled even if the clicked slot holds an unrelated item.
            if (isLockedHotbarItem(client, clickedStack) || actionType == class_1713.field_7791 && ItemLockManager.isSlotLocked(button, client.field_1724)) {
                client.field_1724.method_7353(class_2561.method_43470("§cThis item is locked! Use /lockitem unlock to move it."), true);
                ci.cancel();
            }
        }
    }

    @Unique
    private boolean isLockedHotbarItem(class_310 client, class_1799 stack) {
        if (stack.method_7960() || client.field_1724 == null) {
            return false;
        }

        for (int hotbarSlot = 0; hotbarSlot <= 8; hotbarSlot++) {
            class_1799 hotbarStack = client.field_1724.method_31548().method_5438(hotbarSlot);
            if (hotbarStack == stack && ItemLockManager.isSlotLocked(hotbarSlot, client.field_1724)) {
                return true;
            }
        }

        return false;
    }

    @Unique
    private boolean isPlayerInventorySlot(class_1735 slot) {
        return slot.field_7874 >= 0 && slot.field_7874 <= 40;
    }
}
