/*
 * Common mod entrypoint: on initialization it only logs one startup line through a shared logger
 * named by the mod identifier.
 */
package com.calvera;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Shorthand implements ModInitializer {

	public static final String MOD_ID = "shorthand";

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {

		LOGGER.info("Shorthand initialized!");
	}

}
