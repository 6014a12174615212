package org.meltetix.lockitem;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Collectors;

import net.fabricmc.loader.launch.Launch;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Plays a player's session through the start: the "> " lines of a transcript are typed, and the client must print the transcript back
class LockItemTest {
    private static final Path CONFIG = Path.of("config", "itemlock.json");
    private static String firstStartLog;

    @BeforeAll
    static void firstStart() throws Exception {
        Files.deleteIfExists(CONFIG);
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true, UTF_8));
        try {
            play("");
        } finally {
            System.setErr(err);
        }
        firstStartLog = log.toString(UTF_8);
    }

    @BeforeEach
    void noSavedLocks() throws Exception {
        Files.deleteIfExists(CONFIG);
    }

    private static String play(String transcript) throws Exception {
        String actions = transcript.lines().filter(line -> line.startsWith("> ")).map(line -> line.substring(2))
                .collect(Collectors.joining("\n"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Launch.start(new BufferedReader(new StringReader(actions)), new PrintStream(out, true, UTF_8));
        return out.toString(UTF_8);
    }

    private static void check(String transcript) throws Exception {
        assertEquals(transcript, play(transcript));
    }

    @Test
    void loadingRunsTheEntrypointsAndTakesTheMixinsWithoutWarning() {
        assertTrue(firstStartLog.contains("Lock Item mod common initialization"), firstStartLog);
        assertTrue(firstStartLog.contains("Item Lock Mod initialized successfully"), firstStartLog);
        assertFalse(firstStartLog.matches("(?s).*(WARN|ERROR).*"), firstStartLog);
    }

    @Test
    void theLKeyTogglesTheSelectedSlot() throws Exception {
        check("""
        > give 1 minecraft:diamond_sword
        > key L
        [action bar] §aHotbar slot 1 locked!
        > key L
        [action bar] §aHotbar slot 1 unlocked!
        > select 2
        > key L
        [action bar] §cCannot lock empty slot!
        """);
    }

    @Test
    void lockCommandLocksTheHeldOrANumberedSlot() throws Exception {
        check("""
        > give 1 minecraft:diamond_sword
        > give 4 minecraft:stick
        > /lockitem lock
        [chat] §aSuccessfully locked hotbar slot 1!
        > /lockitem lock 4
        [chat] §aSuccessfully locked hotbar slot 4!
        """);
    }

    @Test
    void unlockCommandUnlocksTheHeldOrANumberedSlot() throws Exception {
        check("""
        > give 1 minecraft:diamond_sword
        > key L
        [action bar] §aHotbar slot 1 locked!
        > /lockitem unlock
        [chat] §aSuccessfully unlocked hotbar slot 1!
        > key L
        [action bar] §aHotbar slot 1 locked!
        > /lockitem unlock 1
        [chat] §aSuccessfully unlocked hotbar slot 1!
        """);
    }

    @Test
    void toggleCommandFlipsTheHeldSlot() throws Exception {
        check("""
        > give 1 minecraft:diamond_sword
        > /lockitem toggle
        [chat] §aHotbar slot 1 locked!
        > /lockitem toggle
        [chat] §aHotbar slot 1 unlocked!
        """);
    }

    @Test
    void listCommandNamesEachLockedSlot() throws Exception {
        check("""
        > give 1 minecraft:diamond_sword
        > give 3 minecraft:stick 1 Magic Stick
        > key L
        [action bar] §aHotbar slot 1 locked!
        > /lockitem lock 3
        [chat] §aSuccessfully locked hotbar slot 3!
        > /lockitem list
        [chat] §6=== Locked Hotbar Slots ===
        [chat] §eSlot 1: §fDiamond Sword
        [chat] §eSlot 3: §fMagic Stick
        """);
    }

    @Test
    void clearCommandUnlocksAll() throws Exception {
        check("""
        > give 1 minecraft:diamond_sword
        > give 2 minecraft:stick
        > key L
        [action bar] §aHotbar slot 1 locked!
        > /lockitem lock 2
        [chat] §aSuccessfully locked hotbar slot 2!
        > /lockitem clear
        [chat] §aCleared all locks! (2 slots)
        > /lockitem list
        [chat] §eNo locked slots.
        """);
    }

    @Test
    void helpCommandListsTheCommands() throws Exception {
        String out = play("> /lockitem help");
        assertTrue(out.contains("[chat] §6=== Item Lock Commands ===\n§e/lockitem lock §7- Lock currently held item\n"), out);
        assertTrue(out.endsWith("§7Keybind: §eL §7- Quick toggle lock\n"), out);
    }

    @Test
    void locksAreSavedOnEachChangeAndLoadedAtTheNextStart() throws Exception {
        play("""
        > give 1 minecraft:diamond_sword
        > give 2 minecraft:stick
        > key L
        > /lockitem lock 2
        """);
        assertTrue(Files.readString(CONFIG).contains("\"itemId\": \"minecraft:stick\""));
        check("""
        > /lockitem list
        [chat] §6=== Locked Hotbar Slots ===
        [chat] §eSlot 1: §fDiamond Sword
        [chat] §eSlot 2: §fStick
        > /lockitem list
        [chat] §eNo locked slots.
        """);
        assertEquals("{}", Files.readString(CONFIG));
    }

    @Test
    void aLockedItemIsNotDropped() throws Exception {
        check("""
        > give 1 minecraft:diamond_sword
        > key L
        [action bar] §aHotbar slot 1 locked!
        > key Q
        [action bar] §cThis item is locked! Use /lockitem unlock to drop it.
        > key L
        [action bar] §aHotbar slot 1 unlocked!
        > key Q
        [dropped] 1 minecraft:diamond_sword
        """);
    }

    @Test
    void aLockLetsGoOfAnEmptiedSlotAndOfAnotherItemOrName() throws Exception {
        check("""
        > give 1 minecraft:diamond_sword
        > give 2 minecraft:diamond_sword
        > give 3 minecraft:diamond_sword
        > /lockitem lock 1
        [chat] §aSuccessfully locked hotbar slot 1!
        > /lockitem lock 2
        [chat] §aSuccessfully locked hotbar slot 2!
        > /lockitem lock 3
        [chat] §aSuccessfully locked hotbar slot 3!
        > give 1 air
        > give 2 minecraft:stick
        > give 3 minecraft:diamond_sword 1 Excalibur
        > /lockitem list
        [chat] §eNo locked slots.
        """);
    }

    @Test
    void aLockedItemGoesIntoNoItemFrameNorOntoAnArmorStand() throws Exception {
        check("""
        > give 1 minecraft:diamond_sword 2
        > key L
        [action bar] §aHotbar slot 1 locked!
        > frame
        [action bar] §cThis item is locked! Cannot place in item frame.
        [frame] FAIL, holds 0 minecraft:air
        > stand
        [action bar] §cThis item is locked! Cannot place on armor stand.
        [stand] FAIL, holds 0 minecraft:air
        > key L
        [action bar] §aHotbar slot 1 unlocked!
        > frame
        [frame] SUCCESS, holds 1 minecraft:diamond_sword
        > stand
        [stand] SUCCESS, holds 1 minecraft:diamond_sword
        > stand
        [stand] PASS, holds 0 minecraft:air
        """);
    }

    @Test
    void aClickOnALockedHotbarItemInAContainerIsRefused() throws Exception {
        check("""
        > give 1 minecraft:diamond_sword
        > key L
        [action bar] §aHotbar slot 1 locked!
        > open
        > click 0 PICKUP
        [action bar] §cThis item is locked! Use /lockitem unlock to move it.
        [cursor] 0 minecraft:air
        > click 0 THROW
        [action bar] §cThis item is locked! Use /lockitem unlock to move it.
        [cursor] 0 minecraft:air
        > click 5 SWAP 1
        [action bar] §cThis item is locked! Use /lockitem unlock to move it.
        [cursor] 0 minecraft:air
        > tooltip 1
        [tooltip] Diamond Sword
        [tooltip] §6🔒 Locked
        """);
    }

    @Test
    void cloneAndTheCreativeInventoryPass() throws Exception {
        check("""
        > give 1 minecraft:diamond_sword
        > key L
        [action bar] §aHotbar slot 1 locked!
        > open
        > click 0 CLONE
        [cursor] 0 minecraft:air
        > creative
        > click 0 PICKUP
        [cursor] 1 minecraft:diamond_sword
        > /lockitem list
        [chat] §eNo locked slots.
        """);
    }

    @Test
    void thePadlockIsDrawnOnALockedSlotOnly() throws Exception {
        check("""
        > give 1 minecraft:diamond_sword
        > key L
        [action bar] §aHotbar slot 1 locked!
        > hud
        [hud] slot 1: 1 minecraft:diamond_sword
        [drawn] 🔒 at 9,0
        > key L
        [action bar] §aHotbar slot 1 unlocked!
        > hud
        [hud] slot 1: 1 minecraft:diamond_sword
        """);
    }

    @Test
    void theTooltipOfALockedItemEndsWithLocked() throws Exception {
        check("""
        > give 1 minecraft:diamond_sword
        > key L
        [action bar] §aHotbar slot 1 locked!
        > tooltip 1
        [tooltip] Diamond Sword
        [tooltip] §6🔒 Locked
        > key L
        [action bar] §aHotbar slot 1 unlocked!
        > tooltip 1
        [tooltip] Diamond Sword
        """);
    }

    @Test
    void emptyOrUnlockedSlotsAndNoLocksAreRefused() throws Exception {
        check("""
        > /lockitem lock
        [chat] §c§cCannot lock empty slot!
        > /lockitem lock 5
        [chat] §c§cCannot lock empty slot!
        > /lockitem toggle
        [chat] §c§cCannot lock empty slot!
        > /lockitem unlock
        [chat] §c§cSlot 1 is not locked!
        > /lockitem unlock 5
        [chat] §c§cSlot 5 is not locked!
        > /lockitem list
        [chat] §eNo locked slots.
        > /lockitem clear
        [chat] §eNo locked slots to clear.
        """);
    }

    @Test
    void lockedSlotsAndNumbersOutside1To9AreRefused() throws Exception {
        check("""
        > give 1 minecraft:diamond_sword
        > key L
        [action bar] §aHotbar slot 1 locked!
        > /lockitem lock
        [chat] §c§eHotbar slot 1 is already locked!
        > /lockitem lock 1
        [chat] §c§eHotbar slot 1 is already locked!
        > /lockitem lock 10
        [chat] §cInteger must be between 1 and 9, found 10
        > /lockitem unlock 0
        [chat] §cInteger must be between 1 and 9, found 0
        """);
    }
}
