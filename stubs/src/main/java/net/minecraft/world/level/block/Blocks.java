// Stand-in for Minecraft's Blocks, with wheat, whose randomTick does not call super.
package net.minecraft.world.level.block;

import static net.minecraft.world.level.block.state.properties.BlockStateProperties.*;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public final class Blocks {
	public static final Block AIR = new Block(), DIRT = new Block(), FARMLAND = new Block(MOISTURE), WATER = new Block(), CAULDRON = new Block(),
			WATER_CAULDRON = new LayeredCauldronBlock(), WHEAT = new CropBlock();

	private static final class CropBlock extends Block implements BonemealableBlock {
		CropBlock() { super(AGE_7); }

		@Override protected boolean isRandomlyTicking(BlockState state) { return state.getValue(AGE_7) < 7; }

		@Override
		protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
			// Grows one stage on every random tick, with no light, moisture or chance check as in
			// the game.
			if (state.getValue(AGE_7) < 7) level.setBlock(pos, state.setValue(AGE_7, state.getValue(AGE_7) + 1), 2);
		}
	}
}
