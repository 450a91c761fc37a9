// Stand-in for Minecraft's Registries.
package net.minecraft.core.registries;

import net.minecraft.resources.*;

public final class Registries {
	/**
	 * The parent key is null here, unlike the game's root key.
	 */
	public static final ResourceKey<net.minecraft.core.Registry<net.minecraft.world.item.Item>> ITEM = new ResourceKey<>(null, Identifier.fromNamespaceAndPath("minecraft", "item"));
}
