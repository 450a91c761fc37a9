// Stand-in for Minecraft's SpriteSet: gives a texture's name, as no renderer stands in here.
package net.minecraft.client.particle;

public interface SpriteSet {
	String get(net.minecraft.util.RandomSource random);
}
