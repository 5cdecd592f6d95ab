// Stand-in for the loader's ModConfig (host class, not served): one registered config of a mod
// and, once loaded, its file.
package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.config.ModConfigEvent;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Function;

public class ModConfig {
    private final Type type;
    private final IConfigSpec spec;
    private final ModContainer container;
    private final String fileName;
    private IConfigSpec.ILoadedConfig loaded;

    public ModConfig(Type type, IConfigSpec spec, ModContainer container, String fileName) {
        this.type = type;
        this.spec = spec;
        this.container = container;
        this.fileName = fileName;
    }

    public Type getType() {
        return type;
    }

    public IConfigSpec getSpec() {
        return spec;
    }

    public String getModId() {
        return container.getModId();
    }

    public String getFileName() {
        return fileName;
    }

    public IConfigSpec.ILoadedConfig getLoadedConfig() {
        return loaded;
    }

    /**
     * Loader side: reads the file under configDir (created when absent), corrects it against the
     * spec, writes it back when anything changed, hands it to the spec and posts Loading, or
     * Reloading when it was loaded before.
     */
    public void load(Path configDir) throws Exception {
        Path path = configDir.resolve(fileName);
        Files.createDirectories(configDir);
        boolean reload = loaded != null;
        CommentedFileConfig file = CommentedFileConfig.builder(path).sync().preserveInsertionOrder().build();
        file.load();
        if (spec.correct(file) > 0 || !Files.exists(path)) {
            file.save();
        }
        loaded = new IConfigSpec.ILoadedConfig() {
            @Override
            public com.electronwill.nightconfig.core.CommentedConfig config() {
                return file;
            }

            @Override
            public void save() {
                file.save();
            }
        };
        spec.acceptConfig(loaded);
        Function<ModConfig, ModConfigEvent> event = reload ? ModConfigEvent.Reloading::new : ModConfigEvent.Loading::new;
        container.getEventBus().post(event.apply(this));
    }

    public enum Type {
        COMMON, CLIENT, SERVER, STARTUP
    }
}
