package org.meltetix.lockitem;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Common initialization for the Item Lock mod.
 * This runs on both client and server.
 */
public class Lockitem implements ModInitializer {
	public static final String MOD_ID = "lockitem";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		// Only logs; keybind, commands and config are all set up in the client initializer.
		LOGGER.info("Lock Item mod common initialization");
	}
}
