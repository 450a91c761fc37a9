// Stand-in for Minecraft's ByteBufCodecs.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

public final class ByteBufCodecs {
	public static final StreamCodec<ByteBuf, Long> VAR_LONG = StreamCodec.of((buf, value) -> {
		for (long rest = value;; rest >>>= 7) {
			if ((rest & ~0x7FL) == 0) {
				buf.writeByte((int) rest);
				return;
			}
			buf.writeByte((int) (rest & 0x7F) | 0x80);
		}
	}, buf -> {
		long value = 0;
		// This reads with no ten-byte cap, while the game throws.
		for (int shift = 0;; shift += 7) {
			byte b = buf.readByte();
			value |= (long) (b & 0x7F) << shift;
			if ((b & 0x80) == 0) return value;
		}
	});
}
