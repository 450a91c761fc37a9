// Stand-in for Minecraft's ClientLevel.
package net.minecraft.client.multiplayer;

import java.util.*;
import net.minecraft.client.particle.SingleQuadParticle;
import net.minecraft.core.particles.SimpleParticleType;

public class ClientLevel extends net.minecraft.world.level.Level {
	public final List<SingleQuadParticle> particles = new ArrayList<>();

	public void addParticle(SimpleParticleType type, double x, double y, double z, double dx, double dy, double dz) {
		// Every call keeps a particle; the game may cull by distance or settings.
		particles.add(net.fabricmc.fabric.api.client.particle.v1.ParticleProviderRegistry.getInstance().provider(type).createParticle(type, this, x, y, z, dx, dy, dz, getRandom()));
	}
}
