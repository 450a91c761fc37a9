// Stand-in for Fabric Loader: reads fabric.mod.json, boots the real Mixin library with the mixin configs it names, loads
// the game's, Fabric's and the mod's classes through the Mixin transformer, calls the main then the client entrypoints,
// then runs the game's main class (the example session unless one is given).
package standin.loader;

import com.google.gson.*;
import java.io.*;
import java.util.List;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.Mixins;

public final class StandInLoader {
	static final ClassLoader PARENT = StandInLoader.class.getClassLoader();
	static final ClassLoader GAME = new GameClassLoader();
	private static final List<String> PARENT_FIRST = List.of("java.", "javax.", "jdk.", "sun.", "org.spongepowered.", "org.objectweb.asm.", "standin.loader.");
	private static boolean started;

	public static void main(String[] args) throws Exception {
		start().loadClass(args.length > 0 ? args[0] : "standin.game.ExampleSession").getMethod("main", String[].class).invoke(null, (Object) args);
	}

	/** Starts the mod once a JVM, as the game does, and gives the class loader that the game runs in. */
	public static synchronized ClassLoader start() throws Exception {
		if (started) return GAME;
		started = true;
		JsonObject mod = JsonParser.parseReader(new InputStreamReader(PARENT.getResourceAsStream("fabric.mod.json"))).getAsJsonObject();
		MixinBootstrap.init();
		mod.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
		StandInMixinService.enterDefaultPhase();
		for (String[] entrypoint : new String[][] {{"main", "onInitialize"}, {"client", "onInitializeClient"}}) {
			for (JsonElement name : mod.getAsJsonObject("entrypoints").getAsJsonArray(entrypoint[0])) {
				Class<?> type = GAME.loadClass(name.getAsString());
				type.getMethod(entrypoint[1]).invoke(type.getConstructor().newInstance());
			}
		}
		return GAME;
	}

	/** A class's bytes from the class path, its name given with dots or slashes; null when it has none. */
	static byte[] classBytes(String name) throws IOException {
		try (InputStream in = PARENT.getResourceAsStream(name.replace('.', '/') + ".class")) {
			return in == null ? null : in.readAllBytes();
		}
	}

	private static final class GameClassLoader extends ClassLoader {
		GameClassLoader() { super(PARENT); }

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			synchronized (getClassLoadingLock(name)) {
				Class<?> loaded = findLoadedClass(name);
				if (loaded != null || PARENT_FIRST.stream().anyMatch(name::startsWith)) return loaded != null ? loaded : super.loadClass(name, resolve);
				byte[] bytes;
				try {
					bytes = classBytes(name);
				} catch (IOException e) {
					throw new ClassNotFoundException(name, e);
				}
				if (bytes == null) return super.loadClass(name, resolve);
				bytes = StandInMixinService.transformer.transformClassBytes(name, name, bytes);
				return defineClass(name, bytes, 0, bytes.length);
			}
		}
	}
}
