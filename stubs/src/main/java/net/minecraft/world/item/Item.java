// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;

public class Item {
	public Item(Properties properties) {
	}

	public void onCraftedBy(ItemStack stack, net.minecraft.world.entity.player.Player player) {
	}

	public InteractionResult useOn(net.minecraft.world.item.context.UseOnContext context) { return InteractionResult.PASS; }
	public boolean isBarVisible(ItemStack stack) { return false; }
	public int getBarWidth(ItemStack stack) { return 0; }
	public int getBarColor(ItemStack stack) { return 0; }

	public static class Properties {
		/**
		 * These setters ignore their values, unlike the game's, which keep them.
		 */
		public Properties stacksTo(int maxStackSize) { return this; }
		public Properties durability(int maxDamage) { return this; }
		public Properties setId(net.minecraft.resources.ResourceKey<Item> id) { return this; }
	}
}
