// Stand-in for Minecraft's BlockStateProperties.
package net.minecraft.world.level.block.state.properties;

public final class BlockStateProperties {
	public static final IntegerProperty AGE_7 = new IntegerProperty("age", 0), LEVEL_CAULDRON = new IntegerProperty("level", 1),
			MOISTURE = new IntegerProperty("moisture", 0);

	/**
	 * Has no upper bound, unlike Minecraft's.
	 */
	public record IntegerProperty(String name, int min) {
	}
}
