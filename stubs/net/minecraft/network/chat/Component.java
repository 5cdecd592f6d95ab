// Stand-in for the game's chat Component (host class, not served). A literal text or a lang key
// with arguments, a style and appended siblings. getString() resolves lang keys from every
// assets/*/lang/en_us.json on the classpath, filling %s with the arguments; an unknown key prints
// as the key itself.
package net.minecraft.network.chat;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.json.JsonFormat;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.contents.TranslatableContents;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public final class Component {
    private static Map<String, String> lang;

    private final Object contents;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    private Component(Object contents) {
        this.contents = contents;
    }

    public static Component literal(String text) {
        return new Component(text);
    }

    public static Component translatable(String key, Object... args) {
        return new Component(new TranslatableContents(key, args));
    }

    /** The literal String or a TranslatableContents. */
    public Object getContents() {
        // A literal gives its String here, where the game's class gives a PlainTextContents
        // object.
        return contents;
    }

    public Style getStyle() {
        return style;
    }

    public Component withStyle(ChatFormatting formatting) {
        return withStyle(new Style(formatting));
    }

    public Component withStyle(Style newStyle) {
        // This stub replaces the whole style, so a second withStyle call drops the first one's
        // formatting. The game's class merges the new style over the old one, so earlier settings
        // stay unless overridden.
        this.style = newStyle;
        return this;
    }

    public Component append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public String getString() {
        StringBuilder out = new StringBuilder(ownText());
        for (Component sibling : siblings) {
            out.append(sibling.getString());
        }
        return out.toString();
    }

    private String ownText() {
        if (!(contents instanceof TranslatableContents tc)) {
            return (String) contents;
        }
        String pattern = lang().get(tc.getKey());
        if (pattern == null) {
            return tc.getKey();
        }
        Object[] args = tc.getArgs().clone();
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof Component c) {
                args[i] = c.getString();
            }
        }
        return String.format(pattern, args);
    }

    private static synchronized Map<String, String> lang() {
        if (lang != null) {
            return lang;
        }
        Map<String, String> all = new HashMap<>();
        try {
            for (URL root : Collections.list(Component.class.getClassLoader().getResources("assets"))) {
                readLangFiles(root.toURI(), all);
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read lang files", e);
        }
        lang = all;
        return lang;
    }

    private static void readLangFiles(URI root, Map<String, String> into) throws IOException {
        FileSystem jar = root.getScheme().equals("jar") ? FileSystems.newFileSystem(root, Map.of()) : null;
        try (Stream<Path> namespaces = Files.list(Path.of(root))) {
            for (Path file : namespaces.map(ns -> ns.resolve("lang/en_us.json")).filter(Files::exists).toList()) {
                try (InputStream in = Files.newInputStream(file)) {
                    Config config = JsonFormat.minimalInstance().createParser()
                            .parse(new InputStreamReader(in, StandardCharsets.UTF_8));
                    config.valueMap().forEach((k, v) -> into.put(k, String.valueOf(v)));
                }
            }
        } catch (UncheckedIOException e) {
            throw e.getCause();
        } finally {
            if (jar != null) {
                jar.close();
            }
        }
    }
}
