// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.state.properties.BlockStateProperties.IntegerProperty;

public class BlockState extends BlockBehaviour.BlockStateBase {
	public BlockState(net.minecraft.world.level.block.Block block, java.util.Map<IntegerProperty, Integer> values) { super(block, values); }
}
