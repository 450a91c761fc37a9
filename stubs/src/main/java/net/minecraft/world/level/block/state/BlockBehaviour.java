// Stand-in for Minecraft's BlockBehaviour, with its BlockStateBase.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.BlockStateProperties.IntegerProperty;

public abstract class BlockBehaviour {
	protected boolean isRandomlyTicking(BlockState state) { return false; }

	protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
	}

	public abstract static class BlockStateBase {
		private final Block block;
		private final Map<IntegerProperty, Integer> values;

		protected BlockStateBase(Block block, Map<IntegerProperty, Integer> values) {
			this.block = block;
			this.values = values;
		}

		public Block getBlock() { return block; }
		public boolean is(Block block) { return this.block == block; }
		public boolean hasProperty(IntegerProperty property) { return values.containsKey(property); }
		/**
		 * Null for a missing property, where Minecraft throws.
		 */
		public Integer getValue(IntegerProperty property) { return values.get(property); }
		public boolean isRandomlyTicking() { return block.isRandomlyTicking((BlockState) this); }
		public void randomTick(ServerLevel level, BlockPos pos, RandomSource random) { block.randomTick((BlockState) this, level, pos, random); }

		/**
		 * Makes a new state for any property and value, where Minecraft throws on unknown ones and
		 * reuses cached states.
		 */
		public BlockState setValue(IntegerProperty property, int value) {
			Map<IntegerProperty, Integer> changed = new HashMap<>(values);
			changed.put(property, value);
			return new BlockState(block, changed);
		}
	}
}
