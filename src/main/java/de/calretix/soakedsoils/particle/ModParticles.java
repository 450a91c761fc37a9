/*
 * Registers a single water droplet particle type in the game's particle registry under the
 * soakedsoils namespace.
 */
package de.calretix.soakedsoils.particle;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class ModParticles {
    /**
     * Registration runs during static initialization of this class, so the type exists once
     * anything first touches ModParticles.
     */
    public static final SimpleParticleType WATER_DROPLET = register("water_droplet", new ModSimpleParticleType());

    private ModParticles() {
    }

    /**
     * Has no body. Calling it only forces the class to load, which triggers the registration
     * above.
     */
    public static void initialize() {
    }

    private static <T extends ParticleType<?>> T register(String id, T type) {
        return Registry.register(BuiltInRegistries.PARTICLE_TYPE, Identifier.fromNamespaceAndPath("soakedsoils", id), type);
    }

    private static final class ModSimpleParticleType extends SimpleParticleType {
        private ModSimpleParticleType() {
            super(false);
        }
    }
}
