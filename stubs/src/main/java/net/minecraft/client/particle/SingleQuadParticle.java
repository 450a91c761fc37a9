// Stand-in for Minecraft's SingleQuadParticle; no renderer, no physics.
package net.minecraft.client.particle;

public abstract class SingleQuadParticle {
	/**
	 * These are fixed here, while the game's particle moves them.
	 */
	public final double x, y, z;
	public final String sprite;
	protected float quadSize = 0.1F, gravity;
	protected int lifetime;

	protected SingleQuadParticle(net.minecraft.client.multiplayer.ClientLevel level, double x, double y, double z, String sprite) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.sprite = sprite;
	}
}
