// Stand-in for Minecraft's FluidTags, with its TagKey.
package net.minecraft.tags;

public final class FluidTags {
	public static final TagKey WATER = new TagKey("water");

	public record TagKey(String location) {
	}
}
