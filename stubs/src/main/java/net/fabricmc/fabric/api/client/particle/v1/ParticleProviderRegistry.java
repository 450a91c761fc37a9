// Stand-in for Fabric API's ParticleProviderRegistry; a sprite is named after its particle's id.
package net.fabricmc.fabric.api.client.particle.v1;

import java.util.*;
import net.minecraft.client.particle.*;
import net.minecraft.core.particles.ParticleType;

public final class ParticleProviderRegistry {
	private static final ParticleProviderRegistry INSTANCE = new ParticleProviderRegistry();
	private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();

	public static ParticleProviderRegistry getInstance() { return INSTANCE; }

	public <T> void register(ParticleType<T> type, PendingParticleFactory<T> factory) {
		String texture = String.valueOf(net.minecraft.core.registries.BuiltInRegistries.PARTICLE_TYPE.getKey(type));
		// The sprite ignores the random source and is just the type's id, unlike the game's loaded
		// textures.
		providers.put(type, factory.create(random -> texture));
	}

	@SuppressWarnings("unchecked")
	public <T> ParticleProvider<T> provider(ParticleType<T> type) { return (ParticleProvider<T>) providers.get(type); }

	public interface PendingParticleFactory<T> {
		ParticleProvider<T> create(SpriteSet sprites);
	}
}
