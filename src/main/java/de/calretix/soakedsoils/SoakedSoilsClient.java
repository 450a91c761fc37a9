/*
 * Draws the watered-field effect on the client. Each WateredFieldPayload adds or drops a packed
 * soil position with the game tick when its watering ends. Each client tick then spawns droplets
 * above the soils that are still watered and near the player. Both the packet handler and the tick
 * handler first call forgetSoilsOfOtherLevel, so entries never carry over into a different level.
 */
package de.calretix.soakedsoils;

import de.calretix.soakedsoils.network.WateredFieldPayload;
import de.calretix.soakedsoils.particle.ModParticles;
import de.calretix.soakedsoils.particle.WaterDropletParticle;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.particle.v1.ParticleProviderRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;

/** Client-side rendering for the visible effects of a watered field. */
public final class SoakedSoilsClient implements ClientModInitializer {
	/**
	 * Maps BlockPos.asLong keys to the game time at which watering ends. The tick loop removes an
	 * entry once that time is at or before the current game time.
	 */
	private static final Map<Long, Long> wateredSoils = new HashMap<>();
	/** The level those soils belong to; they hold no dimension, so another level drops them. */
	private static ClientLevel wateredSoilsLevel;

	@Override
	public void onInitializeClient() {
		ParticleProviderRegistry.getInstance().register(ModParticles.WATER_DROPLET, WaterDropletParticle.Provider::new);
		// execute moves the map update onto the client thread, the same thread that reads the map
		// in showWateredFieldParticles.
		ClientPlayNetworking.registerGlobalReceiver(WateredFieldPayload.TYPE, (payload, context) -> context.client().execute(() -> {
			forgetSoilsOfOtherLevel(context.client());
			// An expiry tick of 0 tells the client the soil is no longer watered, so its entry is
			// removed instead of stored.
			if (payload.expiryTick() == 0L) {
				wateredSoils.remove(payload.soil().asLong());
			} else {
				wateredSoils.put(payload.soil().asLong(), payload.expiryTick());
			}
		}));
		ClientTickEvents.END_CLIENT_TICK.register(SoakedSoilsClient::showWateredFieldParticles);
	}

	private static void forgetSoilsOfOtherLevel(Minecraft client) {
		// Uses a reference comparison, so joining another world or dimension clears the map. A
		// null level after disconnecting also clears it and is remembered as the current level.
		if (client.level == wateredSoilsLevel) return;
		wateredSoils.clear();
		wateredSoilsLevel = client.level;
	}

	private static void showWateredFieldParticles(Minecraft client) {
		forgetSoilsOfOtherLevel(client);
		if (client.level == null || client.player == null) return;

		long now = client.level.getGameTime();
		for (Iterator<Map.Entry<Long, Long>> iterator = wateredSoils.entrySet().iterator(); iterator.hasNext();) {
			Map.Entry<Long, Long> entry = iterator.next();
			// Removes expired soils through the iterator, which keeps the loop free of
			// ConcurrentModificationException.
			if (entry.getValue() <= now) {
				iterator.remove();
				continue;
			}

			var soil = BlockPos.of(entry.getKey());
			// Skips soils whose centre is more than 32 blocks away, compared squared as 1024.
			if (client.player.distanceToSqr(soil.getX() + 0.5, soil.getY() + 0.5, soil.getZ() + 0.5) > 32 * 32) continue;
			// Emits at most one droplet per soil per second. The phase comes from the packed key,
			// so soils spread across ticks, and floorMod keeps negative keys in 0..19; a key of -3
			// fires when now % 20 is 17.
			if (now % 20L != Math.floorMod(entry.getKey(), 20L)) continue;

			// Keeps droplets inside the block, from 0.16 to 0.84 along x and z, and puts them 0.03
			// above the soil top.
			double x = soil.getX() + 0.16 + client.level.getRandom().nextDouble() * 0.68;
			double z = soil.getZ() + 0.16 + client.level.getRandom().nextDouble() * 0.68;
			client.level.addParticle(ModParticles.WATER_DROPLET, x, soil.getY() + 1.03, z, 0.0, 0.0, 0.0);
		}
	}
}
