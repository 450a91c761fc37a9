// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

public final class ItemStack {
	private final Item item;
	private int damage;

	public ItemStack(Item item) { this.item = item; }
	public Item getItem() { return item; }
	public int getDamageValue() { return damage; }
	/**
	 * No clamping to max damage here.
	 */
	public void setDamageValue(int damage) { this.damage = damage; }
}
