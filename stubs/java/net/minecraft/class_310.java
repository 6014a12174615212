// Minecraft's MinecraftClient (stand-in): the player, client commands and ticks, driven by a player's actions typed one a line
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;
import java.util.List;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
    private static final List<String> SLOT_ACTIONS = List.of("PICKUP", "QUICK_MOVE", "SWAP", "CLONE", "THROW", "QUICK_CRAFT", "PICKUP_ALL");
    private static class_310 instance;
    public class_746 field_1724;
    private final PrintStream out;
    private final class_636 interactionManager = new class_636();
    private final CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
    private final FabricClientCommandSource commandSource = new FabricClientCommandSource() {
        public class_746 getPlayer() {
            return field_1724;
        }

        public void sendFeedback(class_2561 message) {
            print("[chat] " + message.getString());
        }

        public void sendError(class_2561 message) {
            print("[chat] §c" + message.getString());
        }
    };
    private class_465<?> screen;

    private class_310(PrintStream out) {
        this.out = out;
    }

    /**
     * Null until run builds the client, whereas Minecraft sets its instance when the client is
     * constructed.
     */
    public static class_310 method_1551() {
        return instance;
    }

    public void print(String line) {
        out.println(line);
    }

    public static void run(BufferedReader in, PrintStream out) throws IOException {
        class_310 client = instance = new class_310(out);
        client.field_1724 = new class_746();
        // Passes null for the registry access, where Fabric hands listeners the game's real
        // CommandRegistryAccess.
        ClientCommandRegistrationCallback.EVENT.invoker().register(client.dispatcher, null);
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            out.println("> " + line);
            try {
                client.act(line.trim());
            } catch (CommandSyntaxException e) {
                client.commandSource.sendError(class_2561.method_43470(e.getMessage()));
            } catch (RuntimeException e) {
                out.println("cannot do that: " + e);
            }
            // Ticks once per input line, not on Minecraft's fixed twenty-per-second timer.
            client.field_1724.method_5773();
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        }
    }

    private void act(String line) throws CommandSyntaxException {
        String[] words = line.split(" +", 5);
        class_1661 inventory = field_1724.method_31548();
        if (line.startsWith("/")) {
            // Client commands run straight through this local dispatcher, where Fabric reaches
            // them by intercepting typed chat commands.
            dispatcher.execute(line.substring(1), commandSource);
            return;
        }
        switch (words[0]) {
            case "give" -> inventory.method_5447(Integer.parseInt(words[1]) - 1, words[2].equals("air") ? class_1799.field_8037
                    : new class_1799(new class_1792(words[2]), words.length > 3 ? Integer.parseInt(words[3]) : 1, words.length > 4 ? words[4] : null));
            case "select" -> inventory.field_7545 = Integer.parseInt(words[1]) - 1;
            case "key" -> {
                class_304.press(words[1].toUpperCase().charAt(0));
                if (words[1].equalsIgnoreCase("Q")) {
                    field_1724.method_7290(false);
                }
            }
            case "frame", "stand" -> {
                class_1297 entity = words[0].equals("frame") ? new class_1533() : new class_1531();
                print("[" + words[0] + "] " + interactionManager.method_2905(field_1724, entity, class_1268.field_5808) + ", holds " + entity.held);
            }
            case "open" -> screen = new class_465<>(field_1724.field_7512) { };
            case "creative" -> screen = new class_481(field_1724.field_7512);
            case "close" -> screen = null;
            case "click" -> {
                int slot = Integer.parseInt(words[1]);
                screen.method_2383(new class_1735(inventory, slot), slot, words.length > 3 ? Integer.parseInt(words[3]) - 1 : 0, class_1713.values()[SLOT_ACTIONS.indexOf(words[2])]);
                print("[cursor] " + field_1724.field_7512.method_34255());
            }
            case "tooltip" -> inventory.method_5438(Integer.parseInt(words[1]) - 1).method_7950(null, field_1724, null)
                    .forEach(text -> print("[tooltip] " + text.getString()));
            case "hud" -> {
                class_332 context = new class_332(this);
                class_327 textRenderer = new class_327();
                for (int slot = 0; slot < 9; slot++) {
                    class_1799 stack = inventory.method_5438(slot);
                    if (!stack.method_7960()) {
                        print("[hud] slot " + (slot + 1) + ": " + stack);
                    }
                    context.method_51432(textRenderer, stack, slot * 20, 0, null);
                }
            }
            default -> print("unknown action: " + words[0]);
        }
    }
}
