// Minecraft's ScreenHandler (stand-in): holds the cursor's stack
package net.minecraft;

public class class_1703 {
    class_1799 cursor = class_1799.field_8037;

    public class_1799 method_34255() {
        return cursor;
    }
}
