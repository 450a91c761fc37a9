/*
 * Defines a client-side falling water particle and the provider that builds it. The provider keeps
 * the sprite set it is given. For each spawn it passes that set, the position and the random
 * source to the constructor, which picks a sprite, sets gravity, halves the quad size and rolls a
 * lifetime. The spawn speeds the provider receives are never used.
 */
package de.calretix.soakedsoils.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SingleQuadParticle;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.RandomSource;

/** A small water droplet that falls from a watered soil for about a second. */
public final class WaterDropletParticle extends SingleQuadParticle {
    private WaterDropletParticle(ClientLevel level, double x, double y, double z, SpriteSet sprites, RandomSource random) {
        super(level, x, y, z, sprites.get(random));
        this.gravity = 0.06F;
        this.quadSize *= 0.5F;
        // Lifetime is 16 to 23 ticks, since nextInt(8) gives 0 to 7.
        this.lifetime = 16 + random.nextInt(8);
    }

    public static final class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public WaterDropletParticle createParticle(SimpleParticleType type, ClientLevel level, double x, double y, double z,
                double xSpeed, double ySpeed, double zSpeed, RandomSource random) {
            return new WaterDropletParticle(level, x, y, z, sprites, random);
        }
    }
}
