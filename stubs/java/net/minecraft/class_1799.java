// Minecraft's ItemStack (stand-in): an item, a count and an optional custom name
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(new class_1792("minecraft:air"), 0, null);
    private final class_1792 item;
    private final String customName;
    private int count;

    public class_1799(class_1792 item, int count, String customName) {
        this.item = item;
        this.count = count;
        this.customName = customName;
    }

    public class_1792 method_7909() {
        return item;
    }

    public int method_7947() {
        return count;
    }

    public boolean method_7960() {
        return count <= 0;
    }

    public class_2561 method_7964() {
        return customName != null ? class_2561.method_43470(customName) : item.method_7864(this);
    }

    public class_9323 method_57353() {
        return new class_9335(method_7960() ? "" : "item=" + item + (customName == null ? "" : ", custom_name=" + customName));
    }

    public class_1799 method_7971(int amount) {
        class_1799 part = new class_1799(item, Math.min(amount, count), customName);
        count -= part.count;
        return part;
    }

    public List<class_2561> method_7950(class_1792.class_9635 context, class_1657 player, class_1836 type) {
        List<class_2561> lines = new ArrayList<>();
        lines.add(method_7964());
        return lines;
    }

    public String toString() {
        return count + " " + item;
    }
}
