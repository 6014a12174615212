/*
 * Adds a "Locked" line to a stack's tooltip after the list is built, when the stack is the same
 * object as the contents of a locked hotbar slot of the local player. It scans slots 0 to 8 with
 * the same reference test the slot renderer uses, so both show the lock on the same stacks.
 */
package org.meltetix.lockitem.mixin;

import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_310;

import org.meltetix.lockitem.manager.ItemLockManager;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1799.class)
public abstract class ItemStackMixin {
    @Shadow public abstract class_1792 method_7909();

    @Inject(method = "getTooltip", at = @At("RETURN"))
    private void addLockTooltip(
            class_1792.class_9635 context,
            class_1657 player,
            class_1836 type,
            CallbackInfoReturnable<List<class_2561>> cir
    ) {
        class_310 client = class_310.method_1551();
        // With no local player there is no hotbar to scan.
        if (client.field_1724 == null) {
            return;
        }

        class_1799 stack = (class_1799)(Object)this;

        for (int slot = 0; slot <= 8; slot++) {
            class_1799 slotStack = client.field_1724.method_31548().method_5438(slot);

            if (slotStack == stack && ItemLockManager.isSlotLocked(slot, client.field_1724)) {
                // The list returned by the original method is changed in place, so the extra line
                // appears in what the caller receives.
                List<class_2561> tooltip = cir.getReturnValue();
                tooltip.add(class_2561.method_43470("§6🔒 Locked"));
                // The loop stops after the first match, so the line is added once.
                break;
            }
        }
    }
}
