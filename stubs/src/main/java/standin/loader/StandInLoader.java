// Stand-in for Fabric Loader: applies the mixins with the real Mixin library, calls the entrypoints, runs the game.
package standin.loader;

import com.google.gson.*;
import java.io.*;
import java.net.URL;
import java.util.*;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.logging.*;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.IConsumer;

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
		// Reads only the first fabric.mod.json on the class path, whereas Fabric Loader gathers
		// the metadata of every mod.
		JsonObject mod = JsonParser.parseReader(new InputStreamReader(PARENT.getResourceAsStream("fabric.mod.json"))).getAsJsonObject();
		MixinBootstrap.init();
		// Takes only plain string entries, whereas Fabric Loader also accepts objects naming a
		// config and its environment.
		mod.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
		Service.phases.accept(Phase.DEFAULT);
		// Runs the client entrypoints unconditionally, where Fabric Loader skips them on a
		// dedicated server.
		for (String[] entrypoint : new String[][] {{"main", "onInitialize"}, {"client", "onInitializeClient"}}) {
			for (JsonElement name : mod.getAsJsonObject("entrypoints").getAsJsonArray(entrypoint[0])) {
				Class<?> type = GAME.loadClass(name.getAsString());
				// Each entry must name a class with a public no-argument constructor, whereas
				// Fabric Loader's default adapter also accepts static methods and fields.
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
				bytes = Service.transformer.transformClassBytes(name, name, bytes);
				return defineClass(name, bytes, 0, bytes.length);
			}
		}
	}

	/** Mixin's service: the game's classes, the transformer, the phase and the global properties. */
	public static final class Service extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {
		static IMixinTransformer transformer;
		static IConsumer<Phase> phases;
		private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();

		private record Key(String name) implements IPropertyKey {
		}

		@Override
		public void offer(IMixinInternal internal) {
			super.offer(internal);
			if (internal instanceof IMixinTransformerFactory factory) transformer = factory.createTransformer();
		}

		@Override
		public void wire(Phase phase, IConsumer<Phase> consumer) {
			super.wire(phase, consumer);
			phases = consumer;
		}

		@Override
		public ClassNode getClassNode(String name, boolean transform, int readerFlags) throws ClassNotFoundException, IOException {
			byte[] bytes = classBytes(name);
			if (bytes == null) throw new ClassNotFoundException(name);
			ClassNode node = new ClassNode();
			new ClassReader(bytes).accept(node, readerFlags);
			return node;
		}

		@Override protected ILogger createLogger(String name) { return new LoggerAdapterConsole(name); }
		public String getName() { return "StandInLoader"; }
		public boolean isValid() { return true; }
		public IClassProvider getClassProvider() { return this; }
		public IClassBytecodeProvider getBytecodeProvider() { return this; }
		public ITransformerProvider getTransformerProvider() { return null; }
		public IClassTracker getClassTracker() { return null; }
		public IMixinAuditTrail getAuditTrail() { return null; }
		public Collection<String> getPlatformAgents() { return List.of(); }
		public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
		public InputStream getResourceAsStream(String name) { return PARENT.getResourceAsStream(name); }
		public URL[] getClassPath() { return new URL[0]; }
		public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
		public Class<?> findClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, GAME); }
		public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, PARENT); }
		public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException { return getClassNode(name, true, 0); }
		public ClassNode getClassNode(String name, boolean transform) throws ClassNotFoundException, IOException { return getClassNode(name, transform, 0); }
		public IPropertyKey resolveKey(String name) { return new Key(name); }
		public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(key, value); }
		public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
		@SuppressWarnings("unchecked") public <T> T getProperty(IPropertyKey key, T otherwise) { return (T) PROPERTIES.getOrDefault(key, otherwise); }
		public String getPropertyString(IPropertyKey key, String otherwise) { return getProperty(key, otherwise); }
	}
}
