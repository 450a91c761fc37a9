// Stand-in for Minecraft's FluidTags.
package net.minecraft.tags;

public final class FluidTags {
	public static final TagKey WATER = new TagKey("water");

	public record TagKey(String location) {
	}
}
