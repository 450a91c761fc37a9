// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

public final class SoundEvents {
	public static final SoundEvent BUCKET_FILL = new SoundEvent("item.bucket.fill"), GENERIC_SPLASH = new SoundEvent("entity.generic.splash");

	public record SoundEvent(String location) {
	}
}
