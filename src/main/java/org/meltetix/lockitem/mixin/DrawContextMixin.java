/*
 * Draws a lock symbol on a slot after its normal rendering finishes. It does this only when the
 * stack is the same object as the contents of a locked hotbar slot of the local player. Because
 * the test compares references, a copy of the same item in any other slot gets no symbol.
 */
package org.meltetix.lockitem.mixin;

import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

import org.meltetix.lockitem.manager.ItemLockManager;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_332.class)
public abstract class DrawContextMixin {
    /**
     * Shadowed client field of the target class, used to reach the local player.
     */
    @Shadow @Final private class_310 field_44656;

    @Inject(
            method = "drawItemInSlot(Lnet/minecraft/client/font/TextRenderer;Lnet/minecraft/item/ItemStack;IILjava/lang/String;)V",
            at = @At("RETURN")
    )
    private void renderLockIndicatorOnSlot(
            class_327 textRenderer,
            class_1799 stack,
            int x,
            int y,
            String countOverride,
            CallbackInfo ci
    ) {
        // This runs on every slot draw, so with no player or an empty stack it returns before the
        // nine-slot scan.
        if (field_44656.field_1724 == null || stack.method_7960()) {
            return;
        }

        class_332 context = (class_332)(Object)this;

        // Identity check: only the exact stack instance held in a locked hotbar slot
        for (int slot = 0; slot <= 8; slot++) {
            class_1799 slotStack = field_44656.field_1724.method_31548().method_5438(slot);
            // isSlotLocked must also pass, so a lock whose item no longer matches draws nothing,
            // even before the tick hook removes it.
            if (slotStack == stack && ItemLockManager.isSlotLocked(slot, field_44656.field_1724)) {
                context.method_51448().method_22903();
                context.method_51448().method_46416(0.0F, 0.0F, 200.0F);
                // x + 9 moves the symbol right of the slot's left edge, at the same y.
                context.method_51433(textRenderer, "🔒", x + 9, y, 0xFFD700, true);
                context.method_51448().method_22909();
                // The loop stops at the first match so the symbol is drawn only once.
                break;
            }
        }
    }
}
