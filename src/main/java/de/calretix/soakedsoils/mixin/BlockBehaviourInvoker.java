package de.calretix.soakedsoils.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/** Exposes a block's random tick so extra ticks can be run on demand. */
@Mixin(BlockBehaviour.class)
public interface BlockBehaviourInvoker {
	/**
	 * randomTick is protected in BlockBehaviour. This invoker lets BlockStateMixin call it on any
	 * block, since the mixin applies the interface to BlockBehaviour.
	 */
	@Invoker("randomTick")
	void soakedsoils$invokeRandomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random);
}
