// Stand-in for Minecraft's BuiltInRegistries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;

public final class BuiltInRegistries {
	/**
	 * An unknown id gives null here, not air.
	 */
	public static final Registry<net.minecraft.world.item.Item> ITEM = new Registry<>();
	public static final Registry<net.minecraft.core.particles.ParticleType<?>> PARTICLE_TYPE = new Registry<>();
}
