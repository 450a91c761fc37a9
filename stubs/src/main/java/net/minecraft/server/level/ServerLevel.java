// Stand-in for Minecraft's ServerLevel: a tick gives each randomly ticking block a random tick, then fires END_LEVEL_TICK.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends net.minecraft.world.level.Level {
	private final List<ServerPlayer> players = new ArrayList<>();

	public List<ServerPlayer> players() { return players; }

	public void sendParticles(ParticleType<?> type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		System.out.printf("%d %s particles at %.2f %.2f %.2f, spread %.2f %.2f %.2f, speed %.3f%n", count,
				net.minecraft.core.registries.BuiltInRegistries.PARTICLE_TYPE.getKey(type), x, y, z, dx, dy, dz, speed);
	}

	@Override
	public void tick() {
		super.tick();
		for (BlockPos pos : List.copyOf(blocks.keySet())) {
			BlockState state = getBlockState(pos);
			// Each randomly ticking block gets a random tick every tick; the game ticks only a few
			// random blocks per section.
			if (state.isRandomlyTicking()) state.randomTick(this, pos, getRandom());
		}
		net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents.END_LEVEL_TICK.invoker().onEndTick(this);
	}
}
