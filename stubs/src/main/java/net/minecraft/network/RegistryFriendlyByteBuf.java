// Stand-in for Minecraft's RegistryFriendlyByteBuf.
package net.minecraft.network;

public class RegistryFriendlyByteBuf extends io.netty.buffer.UnpooledHeapByteBuf {
	/**
	 * Carries no registry access, unlike the game's.
	 */
	public RegistryFriendlyByteBuf() { super(io.netty.buffer.UnpooledByteBufAllocator.DEFAULT, 64, Integer.MAX_VALUE); }
}
