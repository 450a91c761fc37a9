// Stand-in for Fabric API's ServerPlayNetworking: sends a payload, encoded, to the player's client.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class ServerPlayNetworking {
	public static void send(net.minecraft.server.level.ServerPlayer player, CustomPacketPayload payload) {
		RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
		PayloadTypeRegistry.clientboundPlay().codec(payload.type()).encode(buf, payload);
		if (player.client != null) net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking.receive(player.client, payload.type(), buf);
	}
}
