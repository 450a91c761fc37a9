// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
	protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
	private final RandomSource random = new RandomSource();
	private long gameTime;
	public boolean raining;

	public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
	/**
	 * Flags are ignored, and no neighbour updates or block callbacks run, unlike the game.
	 */
	public void setBlock(BlockPos pos, BlockState state, int flags) { blocks.put(pos, state); }
	/**
	 * Only a water block gives water fluid here; waterlogged blocks never do.
	 */
	public FluidState getFluidState(BlockPos pos) { return new FluidState(getBlockState(pos).is(Blocks.WATER) ? FluidTags.WATER : null); }
	public long getGameTime() { return gameTime; }
	public RandomSource getRandom() { return random; }
	public boolean isRaining() { return raining; }
	public void tick() { gameTime++; }

	/** True when it rains and nothing but air stands above the position. */
	public boolean isRainingAt(BlockPos pos) {
		return raining && blocks.entrySet().stream().noneMatch(e -> e.getKey().x() == pos.x() && e.getKey().z() == pos.z() && e.getKey().y() > pos.y() && !e.getValue().is(Blocks.AIR));
	}

	public void playSound(net.minecraft.world.entity.player.Player player, BlockPos pos, net.minecraft.sounds.SoundEvents.SoundEvent sound, SoundSource source, float volume, float pitch) {
		System.out.printf("sound %s (%s) at %s, volume %.2f, pitch %.2f%n", sound.location(), source, pos, volume, pitch);
	}

	public record FluidState(FluidTags.TagKey tag) {
		public boolean is(FluidTags.TagKey tag) { return tag.equals(this.tag); }
	}
}
