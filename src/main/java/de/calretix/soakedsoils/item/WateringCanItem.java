/*
 * Implements the watering can, whose damage value counts spent charges from 0 (full) to CAPACITY
 * (empty). Using it on water or a full water cauldron refills it, and a cauldron drops one level.
 * Using it on farm soil, or on a crop standing on farm soil, passes each compatible crop in the
 * 3x3 field around that soil to WateringManager.water. One charge is spent only if at least one
 * crop was watered, and the bar shows the charges left.
 */
package de.calretix.soakedsoils.item;

import de.calretix.soakedsoils.watering.WateringManager;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/** A refillable can that waters all compatible crops in a three-by-three field. */
public final class WateringCanItem extends Item {
	/**
	 * Offsets run from -1 to 1, so up to nine soils on the same height are checked.
	 */
	private static final int RADIUS = 1;
	private static final int CAPACITY = 4;

	public WateringCanItem(Item.Properties properties) {
		// The damage value counts used charges and drives the fill bar.
		super(properties.durability(5));
	}

	@Override
	public void onCraftedBy(ItemStack stack, Player player) {
		// Freshly crafted cans start empty.
		stack.setDamageValue(CAPACITY);
	}

	@Override
	public InteractionResult useOn(UseOnContext context) {
		Level level = context.getLevel();
		ItemStack stack = context.getItemInHand();
		// Water is checked before soil, so clicking water always tries a refill, even on a full
		// can.
		BlockPos waterPos = findWaterTarget(context);
		if (waterPos != null) {
			// A full can passes, so a cauldron is not drained for nothing.
			if (stack.getDamageValue() == 0) return InteractionResult.PASS;
			stack.setDamageValue(0);
			// Only a cauldron loses water; water fluid is never removed.
			if (isFullWaterCauldron(level, waterPos)) LayeredCauldronBlock.lowerFillLevel(level.getBlockState(waterPos), level, waterPos);
			level.playSound(null, waterPos, SoundEvents.BUCKET_FILL, SoundSource.BLOCKS, 0.8F, 1.0F);
			return InteractionResult.SUCCESS;
		}

		// An empty can does nothing on soil.
		if (stack.getDamageValue() >= CAPACITY) return InteractionResult.PASS;
		// The client reports success without touching the stack, and all changes happen on the
		// server.
		if (!(level instanceof ServerLevel serverLevel)) return InteractionResult.SUCCESS;

		var centerSoil = findSoil(serverLevel, context.getClickedPos());
		if (centerSoil.isEmpty()) return InteractionResult.PASS;

		int wateredCrops = waterField(serverLevel, centerSoil.get());
		// If no crop was watered, the use passes and costs no charge.
		if (wateredCrops == 0) return InteractionResult.PASS;

		stack.setDamageValue(Math.min(CAPACITY, stack.getDamageValue() + 1));
		BlockPos center = centerSoil.get();
		serverLevel.playSound(null, center, SoundEvents.GENERIC_SPLASH, SoundSource.BLOCKS, 0.85F, 0.9F + serverLevel.getRandom().nextFloat() * 0.2F);
		// The particle count grows with the crops watered, so nine crops give 14 + 18 = 32
		// particles.
		serverLevel.sendParticles(ParticleTypes.SPLASH, center.getX() + 0.5, center.getY() + 1.05, center.getZ() + 0.5,
				14 + wateredCrops * 2, 0.55, 0.18, 0.55, 0.045);
		return InteractionResult.SUCCESS;
	}

	@Override
	public boolean isBarVisible(ItemStack stack) {
		return true;
	}

	@Override
	public int getBarWidth(ItemStack stack) {
		// Scales the remaining charges to the 13-pixel bar. At damage 1 this is 13 * 3 / 4 = 9.75,
		// rounded to 10, and an empty can gives 0.
		return Math.round(13.0F * (CAPACITY - stack.getDamageValue()) / CAPACITY);
	}

	@Override
	public int getBarColor(ItemStack stack) {
		return 0x28A9E0;
	}

	/**
	 * Counts only crops that pass isCompatibleCrop and for which WateringManager.water returns
	 * true. Because of short-circuit evaluation, incompatible blocks never reach water.
	 */
	private static int waterField(ServerLevel level, BlockPos centerSoil) {
		int watered = 0;
		for (int x = -RADIUS; x <= RADIUS; x++) {
			for (int z = -RADIUS; z <= RADIUS; z++) {
				var soilPos = centerSoil.offset(x, 0, z);
				if (!isFarmSoil(level.getBlockState(soilPos))) continue;
				var cropPos = soilPos.above();
				BlockState crop = level.getBlockState(cropPos);
				if (isCompatibleCrop(crop) && WateringManager.water(level, cropPos, soilPos)) {
					level.sendParticles(ParticleTypes.SPLASH, cropPos.getX() + 0.5, cropPos.getY() + 0.25, cropPos.getZ() + 0.5,
							3, 0.22, 0.08, 0.22, 0.02);
					watered++;
				}
			}
		}
		return watered;
	}

	/**
	 * Accepts the clicked block as soil, or the block below it when a crop was clicked.
	 */
	private static Optional<BlockPos> findSoil(Level level, BlockPos clickedPos) {
		if (isFarmSoil(level.getBlockState(clickedPos))) return Optional.of(clickedPos);
		var below = clickedPos.below();
		return isFarmSoil(level.getBlockState(below)) ? Optional.of(below) : Optional.empty();
	}

	/**
	 * Checks the clicked block first, then its neighbour on the clicked face.
	 */
	private static BlockPos findWaterTarget(UseOnContext context) {
		Level level = context.getLevel();
		BlockPos clicked = context.getClickedPos();
		if (isWaterSource(level, clicked) || isFullWaterCauldron(level, clicked)) return clicked;

		BlockPos adjacent = clicked.relative(context.getClickedFace());
		if (isWaterSource(level, adjacent) || isFullWaterCauldron(level, adjacent)) return adjacent;
		return null;
	}

	private static boolean isWaterSource(Level level, BlockPos pos) {
		// Matches any fluid tagged as water, whether still or flowing.
		return level.getFluidState(pos).is(FluidTags.WATER);
	}

	private static boolean isFullWaterCauldron(Level level, BlockPos pos) {
		BlockState state = level.getBlockState(pos);
		return state.is(Blocks.WATER_CAULDRON) && state.hasProperty(LayeredCauldronBlock.LEVEL)
				&& state.getValue(LayeredCauldronBlock.LEVEL) == 3;
	}

	private static boolean isFarmSoil(BlockState state) {
		// Treats any block state that has a MOISTURE property as farm soil.
		return state.hasProperty(BlockStateProperties.MOISTURE);
	}

	private static boolean isCompatibleCrop(BlockState state) {
		// A crop must both tick randomly and accept bone meal.
		return state.isRandomlyTicking() && state.getBlock() instanceof BonemealableBlock;
	}
}
