/*
 * Sets up the mod on both sides. It registers the droplet particle, the clientbound watered-field
 * payload, the watering can and its creative tab entry, and a hook that runs after every server
 * level tick. Registering the payload type in this common initializer lets the client receiver and
 * the server sender share its codec.
 */
package de.calretix.soakedsoils;

import de.calretix.soakedsoils.item.ModItems;
import de.calretix.soakedsoils.network.WateredFieldPayload;
import de.calretix.soakedsoils.particle.ModParticles;
import de.calretix.soakedsoils.watering.WateringManager;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Registers gameplay and network handlers shared by the client and server. */
public final class SoakedSoils implements ModInitializer {
	public static final String MOD_ID = "soakedsoils";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		ModParticles.initialize();
		PayloadTypeRegistry.clientboundPlay().register(WateredFieldPayload.TYPE, WateredFieldPayload.CODEC);
		ModItems.initialize();
		// END_LEVEL_TICK fires once per level per server tick, so keepWateredSoilDark runs
		// separately for each dimension.
		ServerTickEvents.END_LEVEL_TICK.register(WateringManager::keepWateredSoilDark);
		LOGGER.info("Soaked Soils is ready: watered crops receive 100% extra growth attempts for ten minutes.");
	}

	/**
	 * Builds identifiers in the mod namespace, for example id("watering_can") gives
	 * soakedsoils:watering_can.
	 */
	public static Identifier id(String path) {
		return Identifier.fromNamespaceAndPath(MOD_ID, path);
	}
}
