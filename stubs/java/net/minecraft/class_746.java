// Minecraft's ClientPlayerEntity (stand-in): ticks, drops from the selected slot and shows messages
package net.minecraft;

public class class_746 extends class_1657 {
    /**
     * Empty, unlike Minecraft's player tick, which updates movement and state.
     */
    public void method_5773() {
    }

    public boolean method_7290(boolean entireStack) {
        class_1799 stack = method_5998(class_1268.field_5808);
        if (stack.method_7960()) {
            return false;
        }
        class_310.method_1551().print("[dropped] " + stack.method_7971(entireStack ? stack.method_7947() : 1));
        return true;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        class_310.method_1551().print((overlay ? "[action bar] " : "[chat] ") + message.getString());
    }
}
