// Stand-in for Minecraft's LayeredCauldronBlock.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class LayeredCauldronBlock extends Block {
	public static final BlockStateProperties.IntegerProperty LEVEL = BlockStateProperties.LEVEL_CAULDRON;

	LayeredCauldronBlock() { super(LEVEL); }

	/** Takes one level off; the last one leaves a plain cauldron. */
	public static void lowerFillLevel(BlockState state, net.minecraft.world.level.Level level, BlockPos pos) {
		int fill = state.getValue(LEVEL) - 1;
		level.setBlock(pos, fill == 0 ? Blocks.CAULDRON.defaultBlockState() : state.setValue(LEVEL, fill), 3);
	}
}
