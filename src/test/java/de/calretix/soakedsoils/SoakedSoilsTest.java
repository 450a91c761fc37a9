/*
 * Exercises the mod through both of its entrypoints, which run once before all tests, against an
 * in-memory ServerLevel. JUnit makes a new instance per test, so each test starts with a fresh
 * level and a watering can at damage 0. Before each test, a 3×3 patch of moisture-2 farmland with
 * wheat on top is planted around SOIL. Helpers click a position's top face with the can, read an
 * integer property and advance the level. The growth test runs its scene through StandInLoader,
 * and the drip test ties a client to a player so sent payloads reach it directly.
 */
package de.calretix.soakedsoils;

import static de.calretix.soakedsoils.item.ModItems.WATERING_CAN;
import static de.calretix.soakedsoils.watering.WateringManager.isCropWatered;
import static net.minecraft.world.InteractionResult.*;
import static net.minecraft.world.level.block.state.properties.BlockStateProperties.*;
import static org.junit.jupiter.api.Assertions.*;

import de.calretix.soakedsoils.network.WateredFieldPayload;
import java.util.*;
import java.util.concurrent.Callable;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.*;

/** The mod as its loader joins it; J1-J11 are the jobs of ../shared/JOBS.md. */
class SoakedSoilsTest {
	/**
	 * AWAY is five blocks east, outside the patch, whose x runs from -1 to 1.
	 */
	static final BlockPos SOIL = new BlockPos(0, 64, 0), AWAY = SOIL.offset(5, 0, 0);
	final ServerLevel level = new ServerLevel();
	final ItemStack can = new ItemStack(WATERING_CAN);

	@BeforeAll
	static void start() {
		// Runs once for the class; the registries these calls fill are static and shared by every
		// test.
		new SoakedSoils().onInitialize();
		new SoakedSoilsClient().onInitializeClient();
	}

	@BeforeEach
	void farm() {
		for (int x = -1; x <= 1; x++) for (int z = -1; z <= 1; z++) plant(SOIL.offset(x, 0, z));
	}

	void plant(BlockPos soil) {
		// Moisture 2 is below 7, so watering shows as a change to 7.
		level.setBlock(soil, Blocks.FARMLAND.defaultBlockState().setValue(MOISTURE, 2), 3);
		level.setBlock(soil.above(), Blocks.WHEAT.defaultBlockState(), 3);
	}

	/**
	 * Clicks the UP face of pos; the hand stack is the field can, so damage carries across calls
	 * within one test.
	 */
	InteractionResult use(BlockPos pos) { return WATERING_CAN.useOn(new net.minecraft.world.item.context.UseOnContext(level, can, pos, Direction.UP)); }

	int get(BlockPos pos, IntegerProperty property) { return level.getBlockState(pos).getValue(property); }

	void tick(int ticks) {
		for (int i = 0; i < ticks; i++) level.tick();
	}

	@Test
	void j1j2LoadingRegistersTheModsParts() {
		assertSame(WATERING_CAN, net.minecraft.core.registries.BuiltInRegistries.ITEM.get(SoakedSoils.id("watering_can")));
		List<Item> tab = new ArrayList<>();
		// Invoking the event gathers into tab whatever each registered listener adds.
		CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.TOOLS_AND_UTILITIES).invoker().modifyOutput(tab::add);
		assertEquals(List.of(WATERING_CAN), tab);
	}

	@Test
	void j3WateringWatersTheFieldOnceForOneCharge() {
		assertEquals(SUCCESS, use(SOIL.above()));
		assertEquals(1, can.getDamageValue());
		for (int x = -1; x <= 1; x++) for (int z = -1; z <= 1; z++) assertTrue(get(SOIL.offset(x, 0, z), MOISTURE) == 7 && isCropWatered(level, SOIL.offset(x, 1, z)));
		plant(AWAY);
		// Both pass: the soil already watered above, and the air two blocks above AWAY's wheat.
		assertEquals(List.of(PASS, PASS), List.of(use(SOIL), use(AWAY.above().above())));
		// Damage 4 is the empty can that j5 expects from crafting, so this use passes and AWAY
		// keeps moisture 2.
		can.setDamageValue(4);
		assertEquals(PASS, use(AWAY));
		assertEquals(2, get(AWAY, MOISTURE));
	}

	@Test
	void j4RefillingFromAFullCauldronOrWaterAgainstTheFace() {
		level.setBlock(AWAY, Blocks.WATER_CAULDRON.defaultBlockState().setValue(LEVEL_CAULDRON, 3), 3);
		// A fresh can is at damage 0, already full, so it takes nothing from the cauldron.
		assertEquals(PASS, use(AWAY));
		can.setDamageValue(3);
		assertEquals(SUCCESS, use(AWAY));
		assertEquals(0, can.getDamageValue());
		// One refill costs the cauldron one level, 3 to 2, and takes the can from 3 back to 0.
		assertEquals(2, get(AWAY, LEVEL_CAULDRON));
		level.setBlock(AWAY.offset(0, 0, 5), Blocks.WATER.defaultBlockState(), 3);
		can.setDamageValue(4);
		// The clicked block lies just below the water, so the water touches its UP face.
		assertEquals(SUCCESS, use(AWAY.offset(0, -1, 5)));
		assertEquals(0, can.getDamageValue());
	}

	@Test
	void j5j6ACraftedCanStartsEmptyAndItsBarShowsTheChargesLeft() {
		// A null player is passed; crafting alone must leave the can at damage 4, with no charges.
		WATERING_CAN.onCraftedBy(can, null);
		assertEquals(4, can.getDamageValue());
		can.setDamageValue(1);
		assertTrue(WATERING_CAN.isBarVisible(can));
		assertEquals(10, WATERING_CAN.getBarWidth(can));
		assertEquals(0x28A9E0, WATERING_CAN.getBarColor(can));
	}

	@Test
	@SuppressWarnings("unchecked")
	void j7WateredWheatGetsExtraRandomTicks() throws Exception {
		// Growth is loaded by name through the loader, so its test class and mod classes are the
		// loader's copies; only Callable and int[] cross back, and both come from the JDK.
		int[] ages = ((Callable<int[]>) standin.loader.StandInLoader.start().loadClass(Growth.class.getName()).getConstructor().newInstance()).call();
		// One level tick gives every crop one random tick, so unwatered wheat reaches age 1;
		// watered wheat must get one or two more.
		assertTrue(ages[0] == 2 || ages[0] == 3, "watered " + ages[0]);
		assertEquals(1, ages[1]);
	}

	/** Runs in the loader's world, where the mixins are applied. */
	public static final class Growth implements Callable<int[]> {
		@Override
		public int[] call() {
			// @BeforeEach does not run on this instance, so farm is called by hand.
			SoakedSoilsTest test = new SoakedSoilsTest();
			test.farm();
			test.plant(AWAY);
			test.use(SOIL);
			test.tick(1);
			return new int[] {test.get(SOIL.above(), AGE_7), test.get(AWAY.above(), AGE_7)};
		}
	}

	@Test
	void j8SoilIsHeldDarkThenGetsItsMoistureBackIfStill7() {
		use(SOIL);
		BlockPos dried = SOIL.offset(1, 0, 0), dirt = SOIL.offset(-1, 0, 0);
		// Lowering SOIL to 3 checks that the hold brings it back to 7.
		level.setBlock(SOIL, level.getBlockState(SOIL).setValue(MOISTURE, 3), 2);
		// Turning a watered soil to dirt must end watering for the crop above it.
		level.setBlock(dirt, Blocks.DIRT.defaultBlockState(), 2);
		// 11999 ticks is one short of the 12000 after which this test expects watering to end.
		tick(11999);
		assertEquals(7, get(SOIL, MOISTURE));
		assertFalse(isCropWatered(level, dirt.above()));
		// dried is set to 5, not 7, so at the end it must keep 5 rather than get its old 2 back.
		level.setBlock(dried, level.getBlockState(dried).setValue(MOISTURE, 5), 2);
		tick(1);
		// At tick 12000, SOIL is still at 7 and gets back the moisture 2 it had before watering.
		assertEquals(2, get(SOIL, MOISTURE));
		assertEquals(5, get(dried, MOISTURE));
		assertFalse(isCropWatered(level, SOIL.above()));
	}

	@Test
	void j9RainWatersCropsNearPlayersWhereItReaches() {
		// The player stands on the crop above SOIL; with a null client, nothing is delivered to
		// it.
		level.players().add(new ServerPlayer(0.5, 65, 0.5, null));
		// Dirt at y 66 covers the wheat at (1,65,0), so isRainingAt is false there.
		level.setBlock(SOIL.offset(1, 2, 0), Blocks.DIRT.defaultBlockState(), 3);
		// A crop 30 blocks east must stay unwatered, despite the rain.
		plant(SOIL.offset(30, 0, 0));
		level.raining = true;
		tick(20);
		assertTrue(isCropWatered(level, SOIL.above()));
		assertFalse(isCropWatered(level, SOIL.offset(1, 1, 0)) || isCropWatered(level, SOIL.offset(30, 1, 0)));
	}

	@Test
	void j10j11ClientsDripOnceEvery20TicksOverWateredSoilsWithin32Blocks() {
		var buf = new net.minecraft.network.RegistryFriendlyByteBuf();
		// The codec must write the position first, as a plain 8-byte long, for readLong to return
		// it.
		WateredFieldPayload.CODEC.encode(buf, new WateredFieldPayload(SOIL, 12000));
		assertEquals(SOIL.asLong(), buf.readLong());
		Minecraft client = new Minecraft();
		client.level = new net.minecraft.client.multiplayer.ClientLevel();
		// Because this player has a client, each payload sent to it is decoded straight into that
		// client.
		ServerPlayer player = new ServerPlayer(0.5, 65, 0.5, client);
		client.player = player;
		level.players().add(player);
		use(SOIL);
		// (40,64,0) is about 39.5 blocks from the player on x alone, beyond 32, so it must not
		// drip.
		ServerPlayNetworking.send(player, new WateredFieldPayload(new BlockPos(40, 64, 0), 12000));
		// This position is watered for only 5 ticks, so it must not be among the drips counted at
		// i 20.
		ServerPlayNetworking.send(player, new WateredFieldPayload(new BlockPos(2, 64, 5), 5));
		for (int i = 0; i < 40; i++) {
			if (i == 20) {
				// Nine watered soils give one drip each; neither of the two sent positions adds
				// one.
				assertEquals(9, client.level.particles.size());
				// The drip starts 1.03 above the soil's y of 64.
				assertEquals(65.03, client.level.particles.get(0).y, 1e-9);
				// SOIL turned to dirt must give no drip in the second round.
				level.setBlock(SOIL, Blocks.DIRT.defaultBlockState(), 2);
			}
			tick(1);
			client.tick();
		}
		// Particles are never removed here: the count of 17 is the first round's 9 plus 8 from the
		// second round, which lacks SOIL.
		assertEquals(17, client.level.particles.size());
	}
}
