// Minecraft's DrawContext (stand-in): prints the text it draws
package net.minecraft;

public class class_332 {
    private final class_310 field_44656;
    private final class_4587 matrices = new class_4587();

    public class_332(class_310 client) {
        field_44656 = client;
    }

    public class_4587 method_51448() {
        return matrices;
    }

    /**
     * Prints rather than draws; the width assumes six pixels a character, not real glyph widths.
     */
    public int method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        field_44656.print("[drawn] " + text + " at " + x + "," + y);
        return x + text.length() * 6;
    }

    public void method_51432(class_327 textRenderer, class_1799 stack, int x, int y, String countOverride) {
        if (!stack.method_7960() && (stack.method_7947() != 1 || countOverride != null)) {
            method_51433(textRenderer, countOverride != null ? countOverride : "" + stack.method_7947(), x + 11, y + 9, 0xFFFFFF, true);
        }
    }
}
