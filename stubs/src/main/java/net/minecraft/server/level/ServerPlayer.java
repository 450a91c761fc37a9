// Stand-in for Minecraft's ServerPlayer, with its client (or none).
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;

public class ServerPlayer extends net.minecraft.world.entity.player.Player {
	public final Minecraft client;

	public ServerPlayer(double x, double y, double z, Minecraft client) {
		super(x, y, z);
		this.client = client;
	}
}
