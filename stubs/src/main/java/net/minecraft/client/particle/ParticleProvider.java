// Stand-in for Minecraft's ParticleProvider.
package net.minecraft.client.particle;

public interface ParticleProvider<T> {
	SingleQuadParticle createParticle(T type, net.minecraft.client.multiplayer.ClientLevel level, double x, double y, double z, double dx, double dy, double dz,
			net.minecraft.util.RandomSource random);
}
