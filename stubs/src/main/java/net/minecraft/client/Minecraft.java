// Stand-in for Minecraft's client.
package net.minecraft.client;

import java.util.*;
import net.minecraft.client.multiplayer.ClientLevel;

public class Minecraft {
	private final Queue<Runnable> tasks = new ArrayDeque<>();
	public ClientLevel level;
	public net.minecraft.world.entity.player.Player player;

	public void execute(Runnable task) { tasks.add(task); }

	public void tick() {
		while (!tasks.isEmpty()) tasks.poll().run();
		if (level != null) level.tick();
		net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
	}
}
