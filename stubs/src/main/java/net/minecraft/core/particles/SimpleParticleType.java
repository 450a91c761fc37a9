// Stand-in for Minecraft's SimpleParticleType; no particle limiter stands in here.
package net.minecraft.core.particles;

public class SimpleParticleType extends ParticleType<SimpleParticleType> {
	protected SimpleParticleType(boolean overrideLimiter) {
	}
}
