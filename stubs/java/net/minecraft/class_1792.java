// Minecraft's Item (stand-in): known by its full id
package net.minecraft;

public class class_1792 {
    private final String id;

    public class_1792(String id) {
        this.id = id;
    }

    // The item's name as the game's language shows it: minecraft:diamond_sword is "Diamond Sword"
    public class_2561 method_7864(class_1799 stack) {
        StringBuilder name = new StringBuilder();
        for (String word : id.substring(id.indexOf(':') + 1).split("_")) {
            name.append(name.length() > 0 ? " " : "").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return class_2561.method_43470(name.toString());
    }

    public String toString() {
        return id;
    }

    public interface class_9635 {
    }
}
