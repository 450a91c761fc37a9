/*
 * Defines the network packet that tells a client a soil block is watered until a given game tick,
 * or, when the manager sends an expiry of zero, that the watering has ended.
 */
package de.calretix.soakedsoils.network;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record WateredFieldPayload(BlockPos soil, long expiryTick) implements CustomPacketPayload {
    public static final Type<WateredFieldPayload> TYPE = new Type<>(Identifier.fromNamespaceAndPath("soakedsoils", "watered_field"));

    /**
     * Writes the position first and then the expiry as a variable-length long. The zero sent on
     * clearing therefore takes few bytes, and decoding reads the fields back in the same order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, WateredFieldPayload> CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, WateredFieldPayload::soil,
            ByteBufCodecs.VAR_LONG, WateredFieldPayload::expiryTick,
            WateredFieldPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
