/*
 * Keeps soil blocks that have a moisture property at full moisture for a fixed number of ticks
 * after watering, then puts back their earlier moisture. State for each level sits in three maps
 * keyed by packed block positions and holding expiry ticks or saved moisture. water records an
 * entry and broadcasts its expiry to players. keepWateredSoilDark re-darkens live soils, expires
 * old entries with a zero-expiry broadcast, and drops a level's state once it is empty. Its rain
 * scan fires only on game times divisible by 20, so it relies on being called every tick.
 */
package de.calretix.soakedsoils.watering;

import de.calretix.soakedsoils.network.WateredFieldPayload;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public final class WateringManager {
    /**
     * At 20 ticks per second, 12000 ticks is ten minutes of game time.
     */
    public static final long DURATION_TICKS = 12000L;
    public static final float AVERAGE_EXTRA_RANDOM_TICKS = 1.67F;

    /**
     * Weak keys let a level's state be collected once nothing else holds that level. water
     * recreates the entry on demand after it has been removed.
     */
    private static final Map<ServerLevel, WateredWorld> WORLDS = new WeakHashMap<>();

    private WateringManager() {
    }

    /**
     * Returns false and changes nothing while the soil's expiry is still ahead, so re-watering
     * never extends the timer. Example: watering at tick 1000 sets expiry 13000. A call at 5000
     * returns false, while a call at 13000 passes and sets expiry 25000.
     */
    public static boolean water(ServerLevel level, BlockPos cropPos, BlockPos soilPos) {
        WateredWorld state = WORLDS.computeIfAbsent(level, ignored -> new WateredWorld());
        long soilKey = soilPos.asLong();
        long now = level.getGameTime();
        Long existing = state.soilExpiry.get(soilKey);
        if (existing != null && existing > now) {
            return false;
        }
        long expiry = now + DURATION_TICKS;
        state.cropExpiry.put(cropPos.asLong(), expiry);
        state.soilExpiry.put(soilKey, expiry);
        // putIfAbsent keeps the moisture recorded before the first watering. If an expired soil is
        // re-watered before cleanup runs, its current value of 7 therefore does not overwrite that
        // record.
        state.originalMoisture.putIfAbsent(soilKey, originalMoisture(level, soilPos));
        darkenSoil(level, soilPos);
        broadcast(level, soilPos, expiry);
        return true;
    }

    /**
     * An expired entry is removed here on read instead of waiting for the next cleanup pass.
     */
    public static boolean isCropWatered(ServerLevel level, BlockPos cropPos) {
        WateredWorld state = WORLDS.get(level);
        if (state == null) return false;
        Long expiry = state.cropExpiry.get(cropPos.asLong());
        if (expiry == null) return false;
        if (expiry > level.getGameTime()) return true;
        state.cropExpiry.remove(cropPos.asLong());
        return false;
    }

    public static void keepWateredSoilDark(ServerLevel level) {
        long now = level.getGameTime();
        if (now % 20L == 0L && level.isRaining()) {
            activateRainForNearbyCrops(level);
        }
        WateredWorld state = WORLDS.get(level);
        if (state == null) return;
        Iterator<Map.Entry<Long, Long>> soils = state.soilExpiry.entrySet().iterator();
        while (soils.hasNext()) {
            Map.Entry<Long, Long> entry = soils.next();
            BlockPos soil = BlockPos.of(entry.getKey());
            BlockState soilState = level.getBlockState(soil);
            // The block lost its moisture property, for example because it was broken or replaced.
            // Tracking is dropped without any restore, and clients get expiry 0. Only the crop
            // directly above is cleared here; other crop entries wait for the purge below.
            if (!soilState.hasProperty(BlockStateProperties.MOISTURE)) {
                soils.remove();
                state.originalMoisture.remove(entry.getKey());
                state.cropExpiry.remove(soil.above().asLong());
                broadcast(level, soil, 0L);
                continue;
            }
            // The expiry has been reached. The soil is restored before clients are told it is dry.
            if (entry.getValue() <= now) {
                soils.remove();
                restoreSoil(level, soil, state);
                state.cropExpiry.remove(soil.above().asLong());
                broadcast(level, soil, 0L);
                continue;
            }
            // Setting moisture back to 7 on each call undoes anything that lowered it while the
            // soil is still watered.
            darkenSoil(level, soil);
        }
        // Clears crop entries that passed their expiry, including crops not directly above a
        // tracked soil.
        state.cropExpiry.entrySet().removeIf(cropEntry -> cropEntry.getValue() <= now);
        if (state.cropExpiry.isEmpty() && state.soilExpiry.isEmpty()) {
            WORLDS.remove(level);
        }
    }

    private static final class WateredWorld {
        private final Map<Long, Long> cropExpiry = new HashMap<>();
        private final Map<Long, Long> soilExpiry = new HashMap<>();
        private final Map<Long, Integer> originalMoisture = new HashMap<>();
    }

    /**
     * Waters every crop block that can take bonemeal, standing on moisture soil, where rain falls
     * on either block.
     */
    private static void activateRainForNearbyCrops(ServerLevel level) {
        for (ServerPlayer player : level.players()) {
            BlockPos center = player.blockPosition();
            // Each player's box is 49 by 49 by 17, or 40,817 positions, with two block reads each.
            // Soils that are already watered are skipped inside water.
            for (int x = center.getX() - 24; x <= center.getX() + 24; x++) {
                for (int z = center.getZ() - 24; z <= center.getZ() + 24; z++) {
                    for (int y = center.getY() - 8; y <= center.getY() + 8; y++) {
                        BlockPos soil = new BlockPos(x, y, z);
                        BlockPos cropPos = soil.above();
                        BlockState soilState = level.getBlockState(soil);
                        BlockState cropState = level.getBlockState(cropPos);
                        if (soilState.hasProperty(BlockStateProperties.MOISTURE)
                                && cropState.getBlock() instanceof BonemealableBlock
                                && (level.isRainingAt(cropPos) || level.isRainingAt(soil))) {
                            water(level, cropPos, soil);
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends to every player in the level regardless of distance. An expiry of 0 marks the watering
     * as ended.
     */
    private static void broadcast(ServerLevel level, BlockPos soil, long expiry) {
        WateredFieldPayload payload = new WateredFieldPayload(soil, expiry);
        for (ServerPlayer player : level.players()) {
            ServerPlayNetworking.send(player, payload);
        }
    }

    private static void darkenSoil(ServerLevel level, BlockPos soilPos) {
        BlockState state = level.getBlockState(soilPos);
        if (state.hasProperty(BlockStateProperties.MOISTURE) && state.getValue(BlockStateProperties.MOISTURE) != 7) {
            // Flag 2 sends the change to clients without notifying neighbouring blocks. The check
            // above skips the write when moisture is already 7.
            level.setBlock(soilPos, state.setValue(BlockStateProperties.MOISTURE, 7), 2);
        }
    }

    private static void restoreSoil(ServerLevel level, BlockPos soilPos, WateredWorld state) {
        BlockState current = level.getBlockState(soilPos);
        Integer original = state.originalMoisture.remove(soilPos.asLong());
        // Restores only when a saved value exists and the soil still reads 7, so moisture that
        // something else has since changed is left alone.
        if (original != null && current.hasProperty(BlockStateProperties.MOISTURE) && current.getValue(BlockStateProperties.MOISTURE) == 7) {
            level.setBlock(soilPos, current.setValue(BlockStateProperties.MOISTURE, original), 2);
        }
    }

    private static int originalMoisture(ServerLevel level, BlockPos soilPos) {
        BlockState state = level.getBlockState(soilPos);
        // Returns 0 for blocks without moisture. Such a soil is then dropped at the next
        // keepWateredSoilDark pass.
        return state.hasProperty(BlockStateProperties.MOISTURE) ? state.getValue(BlockStateProperties.MOISTURE) : 0;
    }
}
