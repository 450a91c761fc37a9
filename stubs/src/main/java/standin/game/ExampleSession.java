// Stand-in for a game session: a player crafts, refills and uses a can, then the server and client tick.
package standin.game;

import static net.minecraft.world.level.block.state.properties.BlockStateProperties.*;

import net.minecraft.client.Minecraft;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;

public final class ExampleSession {
	static final BlockPos FIELD = new BlockPos(0, 64, 0), UNWATERED = new BlockPos(5, 64, 0), CAULDRON = new BlockPos(0, 65, 3);
	static final ServerLevel LEVEL = new ServerLevel();

	public static void main(String[] args) {
		Minecraft client = new Minecraft();
		client.level = new net.minecraft.client.multiplayer.ClientLevel();
		// One object serves as both the client's player and the server's, where the game keeps
		// separate LocalPlayer and ServerPlayer instances.
		client.player = new ServerPlayer(0.5, 65, 0.5, client);
		LEVEL.players().add((ServerPlayer) client.player);
		for (int x = -1; x <= 1; x++) for (int z = -1; z <= 1; z++) plant(FIELD.offset(x, 0, z));
		plant(UNWATERED);
		LEVEL.setBlock(CAULDRON, Blocks.WATER_CAULDRON.defaultBlockState().setValue(LEVEL_CAULDRON, 3), 3);

		Item can = net.minecraft.core.registries.BuiltInRegistries.ITEM.get(net.minecraft.resources.Identifier.fromNamespaceAndPath("soakedsoils", "watering_can"));
		ItemStack stack = new ItemStack(can);
		can.onCraftedBy(stack, client.player);
		report("crafted", stack);
		report("refill at the cauldron: " + can.useOn(new UseOnContext(LEVEL, stack, CAULDRON, Direction.UP)), stack);
		report("water the field: " + can.useOn(new UseOnContext(LEVEL, stack, FIELD, Direction.UP)), stack);
		for (int tick = 1; tick <= 20; tick++) {
			LEVEL.tick();
			client.tick();
			if (tick == 1) System.out.printf("after one random tick: watered wheat age %d, unwatered %d%n", age(FIELD), age(UNWATERED));
		}
		System.out.println("droplets after 20 ticks: " + client.level.particles.size());
		client.level.particles.forEach(p -> System.out.printf("  %s at %.2f %.2f %.2f%n", p.sprite, p.x, p.y, p.z));
	}

	static void plant(BlockPos soil) {
		LEVEL.setBlock(soil, Blocks.FARMLAND.defaultBlockState().setValue(MOISTURE, 2), 3);
		LEVEL.setBlock(soil.above(), Blocks.WHEAT.defaultBlockState(), 3);
	}

	static int age(BlockPos soil) { return LEVEL.getBlockState(soil.above()).getValue(AGE_7); }

	static void report(String what, ItemStack stack) {
		System.out.printf("%s -> can damage %d, bar %d px colour %06X shown %b, soil moisture %d, cauldron level %s%n", what, stack.getDamageValue(),
				stack.getItem().getBarWidth(stack), stack.getItem().getBarColor(stack), stack.getItem().isBarVisible(stack),
				LEVEL.getBlockState(FIELD).getValue(MOISTURE), LEVEL.getBlockState(CAULDRON).getValue(LEVEL_CAULDRON));
	}
}
