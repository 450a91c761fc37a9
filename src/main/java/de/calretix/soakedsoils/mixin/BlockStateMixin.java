package de.calretix.soakedsoils.mixin;

import de.calretix.soakedsoils.watering.WateringManager;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Gives watered crops extra random ticks after each natural one. */
@Mixin(BlockBehaviour.BlockStateBase.class)
public abstract class BlockStateMixin {
	/**
	 * A per-thread flag set while the extra ticks run. They call the block's own randomTick, not
	 * this one, but should a block tick a block state from there, that tick gets no extra ticks.
	 */
	private static final ThreadLocal<Boolean> IN_EXTRA_TICK = ThreadLocal.withInitial(() -> false);

	/**
	 * Injected at the end, so the extra ticks follow the natural one. They average 1.67 per
	 * natural tick.
	 */
	@Inject(method = "randomTick", at = @At("TAIL"))
	private void soakedsoils$extraNaturalTicks(ServerLevel level, BlockPos pos, RandomSource random,
			CallbackInfo callbackInfo) {
		BlockState tickedState = (BlockState) (Object) this;
		// Extra ticks must not trigger further extra ticks.
		if (IN_EXTRA_TICK.get() || !(tickedState.getBlock() instanceof BonemealableBlock)
				|| !WateringManager.isCropWatered(level, pos)) return;

		// One guaranteed extra tick plus a 67% chance of a second one.
		int guaranteedExtraTicks = 1;
		float fractionalExtraTick = WateringManager.AVERAGE_EXTRA_RANDOM_TICKS - guaranteedExtraTicks;
		int attempts = guaranteedExtraTicks + ((random.nextFloat() < fractionalExtraTick) ? 1 : 0);
		if (attempts <= 0) return;

		IN_EXTRA_TICK.set(true);
		try {
			for (int i = 0; i < attempts; i++) {
				// The state is read again each time because a tick may grow or replace the block.
				// The loop stops once it is no longer bonemealable.
				BlockState current = level.getBlockState(pos);
				if (!(current.getBlock() instanceof BonemealableBlock)) break;
				((BlockBehaviourInvoker) current.getBlock()).soakedsoils$invokeRandomTick(current, level, pos, random);
			}
		} finally {
			// Cleared in finally so an exception can't leave extra ticks disabled on this thread.
			IN_EXTRA_TICK.set(false);
		}
	}
}
