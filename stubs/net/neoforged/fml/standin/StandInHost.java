// Stand-in for the game and its mod loader (host, not served). It does the loader's and game's part
// only: finds the mod on the classpath (the entry holding META-INF/neoforge.mods.toml), constructs
// its @Mod class with a mod bus from the real BusBuilder, registers each @EventBusSubscriber class
// (MOD -> mod bus, else NeoForge.EVENT_BUS), loads config/<modid>-client.toml through the spec, and
// posts the client events in the loader's order. main() then reads stdin: "/..." is dispatched as
// a client command, an empty line is one frame and one tick, "reload" re-reads the config file,
// and end of input logs out. -Dhost.mods=create,... lists the other mods the game has loaded;
// -Dhost.gameDir (default "run") is the game directory.
package net.neoforged.fml.standin;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.config.ModConfigs;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;
import net.neoforged.neoforge.client.event.RenderFrameEvent;
import net.neoforged.neoforge.common.NeoForge;

public final class StandInHost {
    private final Path configDir;
    private final ModContainer container;
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final List<String> output = new ArrayList<>();
    private final CommandSourceStack source = new CommandSourceStack(c -> output.add(c.getString()));

    private StandInHost(Path gameDir, Set<String> otherMods) throws Exception {
        configDir = gameDir.resolve("config");
        Path modRoot = modRoot();
        List<Class<?>> classes = modClasses(modRoot);
        Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class)).findFirst()
                .orElseThrow(() -> new IllegalStateException("no @Mod class under " + modRoot));
        String modId = modClass.getAnnotation(Mod.class).value();
        Set<String> loaded = new HashSet<>(otherMods);
        loaded.add(modId);
        ModList.setLoaded(loaded);

        IEventBus modBus = BusBuilder.builder().build();
        container = new ModContainer(modId, modBus);
        modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
        for (Class<?> c : classes) {
            EventBusSubscriber sub = c.getAnnotation(EventBusSubscriber.class);
            if (sub == null) continue;
            (sub.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(c);
        }
        reload();
        FMLClientSetupEvent setup = new FMLClientSetupEvent();
        modBus.post(setup);
        setup.runEnqueuedWork();
        List<ResourceManagerReloadListener> listeners = new ArrayList<>();
        modBus.post(new RegisterClientReloadListenersEvent(listeners));
        listeners.forEach(l -> l.onResourceManagerReload(null));
        modBus.post(new ModelEvent.BakingCompleted());
        NeoForge.EVENT_BUS.post(new RegisterClientCommandsEvent(dispatcher));
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
    }

    /** Starts the game with the mod and the other mods listed as loaded. */
    public static StandInHost start(Path gameDir, Set<String> otherMods) throws Exception {
        return new StandInHost(gameDir, otherMods);
    }

    public CommandDispatcher<CommandSourceStack> dispatcher() {
        return dispatcher;
    }

    /** Runs one chat line starting with '/' and answers the text it printed, or the syntax error. */
    public List<String> command(String line) {
        output.clear();
        try {
            dispatcher.execute(line.substring(1), source);
        } catch (CommandSyntaxException e) {
            output.add(e.getMessage());
        }
        return List.copyOf(output);
    }

    /** One rendered frame and one client tick. */
    public void frame() {
        NeoForge.EVENT_BUS.post(new RenderFrameEvent.Pre());
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    /** Reads the config files from disk, written with their defaults when absent. */
    public void reload() throws Exception {
        for (ModConfig config : ModConfigs.getModConfigs(container.getModId())) {
            config.load(configDir);
        }
    }

    public void logout() {
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
    }

    public Path configFile() {
        return configDir.resolve(container.getModId() + "-client.toml");
    }

    private static Path modRoot() throws IOException, URISyntaxException {
        URL url = StandInHost.class.getClassLoader().getResource("META-INF/neoforge.mods.toml");
        if (url == null) throw new IllegalStateException("no mod on the classpath");
        String s = url.toString();
        if (s.startsWith("jar:")) {
            return Path.of(new URL(s.substring(4, s.indexOf("!/"))).toURI());
        }
        return Path.of(url.toURI()).getParent().getParent();
    }

    private static List<Class<?>> modClasses(Path root) throws IOException, ClassNotFoundException {
        List<String> names = new ArrayList<>();
        if (Files.isDirectory(root)) {
            try (Stream<Path> files = Files.walk(root)) {
                files.map(p -> root.relativize(p).toString().replace('\\', '/')).forEach(names::add);
            }
        } else {
            try (java.util.zip.ZipFile jar = new java.util.zip.ZipFile(root.toFile())) {
                jar.stream().forEach(e -> names.add(e.getName()));
            }
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String n : names) {
            if (!n.endsWith(".class") || n.contains("/mixin/")) continue;
            classes.add(Class.forName(n.substring(0, n.length() - 6).replace('/', '.'), false,
                    StandInHost.class.getClassLoader()));
        }
        return classes;
    }

    public static void main(String[] args) throws Exception {
        String mods = System.getProperty("host.mods", "");
        Set<String> other = new HashSet<>(Arrays.asList(mods.isBlank() ? new String[0] : mods.split(",")));
        StandInHost host = start(Path.of(System.getProperty("host.gameDir", "run")), other);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.strip();
            if (line.isEmpty()) {
                host.frame();
            } else if (line.equals("reload")) {
                host.reload();
            } else if (line.startsWith("/")) {
                System.out.println("> " + line);
                host.command(line).forEach(System.out::println);
            } else {
                System.out.println("unknown host line: " + line);
            }
        }
        host.logout();
    }
}
