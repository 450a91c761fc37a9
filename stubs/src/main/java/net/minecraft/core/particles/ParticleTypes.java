// Stand-in for Minecraft's ParticleTypes.
package net.minecraft.core.particles;

import net.minecraft.resources.Identifier;

public final class ParticleTypes {
	public static final SimpleParticleType SPLASH = net.minecraft.core.Registry.register(net.minecraft.core.registries.BuiltInRegistries.PARTICLE_TYPE,
			Identifier.fromNamespaceAndPath("minecraft", "splash"), new SimpleParticleType(false));
}
