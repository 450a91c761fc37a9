// Stand-in for a game session: a player crafts a can, refills it at a cauldron and waters a wheat field, then the
// server and the client tick. Each line tells what the mod did.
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

	public static void main(String[] args) {
		Minecraft client = new Minecraft();
		client.level = new net.minecraft.client.multiplayer.ClientLevel();
		client.player = new net.minecraft.world.entity.player.Player(0.5, 65, 0.5);
		ServerLevel level = new ServerLevel();
		level.players().add(new ServerPlayer(0.5, 65, 0.5, client));
		for (int x = -1; x <= 1; x++) for (int z = -1; z <= 1; z++) plant(level, FIELD.offset(x, 0, z));
		plant(level, UNWATERED);
		level.setBlock(CAULDRON, Blocks.WATER_CAULDRON.defaultBlockState().setValue(LEVEL_CAULDRON, 3), 3);

		Item can = net.minecraft.core.registries.BuiltInRegistries.ITEM.get(net.minecraft.resources.Identifier.fromNamespaceAndPath("soakedsoils", "watering_can"));
		ItemStack stack = new ItemStack(can);
		can.onCraftedBy(stack, client.player);
		report("crafted", stack, level);
		report("refill at the cauldron: " + can.useOn(new UseOnContext(level, stack, CAULDRON, Direction.UP)), stack, level);
		report("water the field: " + can.useOn(new UseOnContext(level, stack, FIELD.above(), Direction.UP)), stack, level);
		for (int tick = 1; tick <= 20; tick++) {
			level.tick();
			client.tick();
			if (tick == 1) System.out.printf("after one random tick: watered wheat age %d, unwatered %d%n", age(level, FIELD), age(level, UNWATERED));
		}
		System.out.println("droplets after 20 ticks: " + client.level.particles.size());
		client.level.particles.forEach(p -> System.out.printf("  %s at %.2f %.2f %.2f%n", p.sprite, p.x, p.y, p.z));
	}

	static void plant(ServerLevel level, BlockPos soil) {
		level.setBlock(soil, Blocks.FARMLAND.defaultBlockState().setValue(MOISTURE, 2), 3);
		level.setBlock(soil.above(), Blocks.WHEAT.defaultBlockState(), 3);
	}

	static int age(ServerLevel level, BlockPos soil) { return level.getBlockState(soil.above()).getValue(AGE_7); }

	static void report(String what, ItemStack stack, ServerLevel level) {
		Item can = stack.getItem();
		System.out.printf("%s -> can damage %d, bar %d px colour %06X shown %b, soil moisture %d, cauldron level %s%n", what, stack.getDamageValue(),
				can.getBarWidth(stack), can.getBarColor(stack), can.isBarVisible(stack), level.getBlockState(FIELD).getValue(MOISTURE),
				level.getBlockState(CAULDRON).getValue(LEVEL_CAULDRON));
	}
}
