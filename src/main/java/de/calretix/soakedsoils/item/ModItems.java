/*
 * Creates and registers the watering can as a single-stack item while the class loads. The first
 * call to initialize() triggers that load and then adds the can to the Tools & Utilities creative
 * tab. The item's id set through setId uses the same key as the registry entry.
 */
package de.calretix.soakedsoils.item;

import de.calretix.soakedsoils.SoakedSoils;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;

/** Registry access for held items used by Soaked Soils. */
public final class ModItems {
	public static final ResourceKey<Item> WATERING_CAN_KEY = ResourceKey.create(Registries.ITEM, SoakedSoils.id("watering_can"));
	public static final Item WATERING_CAN = Registry.register(BuiltInRegistries.ITEM, WATERING_CAN_KEY,
			new WateringCanItem(new Item.Properties().stacksTo(1).setId(WATERING_CAN_KEY)));

	private ModItems() {
	}

	public static void initialize() {
		CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.TOOLS_AND_UTILITIES)
				.register(entries -> entries.accept(WATERING_CAN));
	}
}
