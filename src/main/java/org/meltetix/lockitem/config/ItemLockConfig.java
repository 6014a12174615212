/*
 * Keeps the lock table as pretty-printed JSON in itemlock.json under the loader's config
 * directory. load reads the file into a map keyed by slot number and passes it to
 * ItemLockManager.loadLocks, which replaces whatever locks were held. save takes a copy from
 * getLocksForSaving and writes it out. Both methods log and swallow any exception, so a file that
 * can't be read leaves the in-memory locks as they were.
 */
package org.meltetix.lockitem.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.lang.reflect.Type;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

import org.meltetix.lockitem.LockItemClient;
import org.meltetix.lockitem.data.LockedItemData;
import org.meltetix.lockitem.manager.ItemLockManager;

public class ItemLockConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final File CONFIG_FILE = new File(
            FabricLoader.getInstance().getConfigDir().toFile(),
            "itemlock.json"
    );

    public static void load() {
        if (!CONFIG_FILE.exists()) {
            LockItemClient.LOGGER.info("No config file found, starting fresh");
            return;
        }

        try (FileReader reader = new FileReader(CONFIG_FILE)) {
            // TypeToken keeps the generic key and value types, so Gson builds Integer keys and
            // LockedItemData values instead of plain maps with string keys.
            Type type = new TypeToken<Map<Integer, LockedItemData>>(){}.getType();
            Map<Integer, LockedItemData> locks = GSON.fromJson(reader, type);
            // Gson returns null for an empty file; in that case the manager is not touched.
            if (locks != null) {
                ItemLockManager.loadLocks(locks);
                LockItemClient.LOGGER.info("Loaded config successfully");
            }
        } catch (Exception e) {
            LockItemClient.LOGGER.error("Failed to load config", e);
        }
    }

    public static void save() {
        try {
            // The config directory may not exist on a first run. If it can't be created, the save
            // is dropped here instead of failing when the writer opens.
            if (!CONFIG_FILE.getParentFile().exists()) {
                if (!CONFIG_FILE.getParentFile().mkdirs()) {
                    LockItemClient.LOGGER.error("Failed to create config directory");
                    return;
                }
            }

            try (FileWriter writer = new FileWriter(CONFIG_FILE)) {
                Map<Integer, LockedItemData> locks = ItemLockManager.getLocksForSaving();
                GSON.toJson(locks, writer);
                LockItemClient.LOGGER.debug("Saved config successfully");
            }
        } catch (Exception e) {
            LockItemClient.LOGGER.error("Failed to save config", e);
        }
    }
}
