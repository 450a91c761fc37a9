// Stand-in for Minecraft's CreativeModeTabs.
package net.minecraft.world.item;

import net.minecraft.resources.*;

public final class CreativeModeTabs {
	/**
	 * The registry id is null, unlike in the game.
	 */
	public static final ResourceKey<CreativeModeTab> TOOLS_AND_UTILITIES = new ResourceKey<>(null, Identifier.fromNamespaceAndPath("minecraft", "tools_and_utilities"));

	public static final class CreativeModeTab {
	}
}
