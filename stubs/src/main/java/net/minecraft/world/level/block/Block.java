// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import java.util.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties.IntegerProperty;

public class Block extends net.minecraft.world.level.block.state.BlockBehaviour {
	private final BlockState defaultState;

	public Block(IntegerProperty... properties) {
		Map<IntegerProperty, Integer> values = new HashMap<>();
		for (IntegerProperty property : properties) values.put(property, property.min());
		defaultState = new BlockState(this, values);
	}

	public BlockState defaultBlockState() { return defaultState; }
}
