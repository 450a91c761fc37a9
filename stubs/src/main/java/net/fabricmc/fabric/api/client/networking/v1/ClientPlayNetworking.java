// Stand-in for Fabric API's ClientPlayNetworking.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class ClientPlayNetworking {
	private static final Map<CustomPacketPayload.Type<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

	public static <T extends CustomPacketPayload> void registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) { RECEIVERS.put(type, handler); }

	/** Stands in for the client's connection, and tells what came through it. */
	@SuppressWarnings("unchecked")
	public static void receive(Minecraft client, CustomPacketPayload.Type<?> type, net.minecraft.network.RegistryFriendlyByteBuf buf) {
		CustomPacketPayload payload = net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry.clientboundPlay().codec(type).decode(buf);
		System.out.println("client received " + payload);
		PlayPayloadHandler<CustomPacketPayload> handler = (PlayPayloadHandler<CustomPacketPayload>) RECEIVERS.get(type);
		// The handler runs at once on the caller's thread; Fabric runs play payload handlers on
		// the client thread.
		if (handler != null) handler.receive(payload, () -> client);
	}

	public interface PlayPayloadHandler<T extends CustomPacketPayload> {
		void receive(T payload, Context context);
	}

	public interface Context {
		Minecraft client();
	}
}
