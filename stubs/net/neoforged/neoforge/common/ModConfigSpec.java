// Stand-in for NeoForge's ModConfigSpec (host class, not served), working on top of night-config:
// the builder records each value's path, default, range and comment; correct() fills missing keys
// with their defaults, clamps numbers into range, resets values of the wrong kind and writes the
// comments; once a loaded file is accepted, get()/set() read and write it.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.InMemoryFormat;
import com.electronwill.nightconfig.core.UnmodifiableConfig;
import net.neoforged.fml.config.IConfigSpec;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

/**
 * Unlike NeoForge's spec, correct() here leaves keys that the spec does not define in the file
 * instead of removing them, and get() reads the loaded file on every call instead of returning a
 * cached value.
 */
public class ModConfigSpec implements IConfigSpec {
    private final UnmodifiableConfig values;
    private final List<ConfigValue<?>> leaves;
    private final Map<List<String>, String> comments;
    private ILoadedConfig loaded;

    private ModConfigSpec(Config values, List<ConfigValue<?>> leaves, Map<List<String>, String> comments) {
        this.values = values;
        this.leaves = leaves;
        this.comments = comments;
        leaves.forEach(v -> v.owner = this);
    }

    public UnmodifiableConfig getValues() {
        return values;
    }

    @Override
    public int correct(CommentedConfig config) {
        int changed = 0;
        for (ConfigValue<?> value : leaves) {
            Object raw = config.get(value.path);
            if (!value.spec.test(raw)) {
                config.set(value.path, value.spec.correct(raw));
                changed++;
            }
        }
        comments.forEach(config::setComment);
        return changed;
    }

    @Override
    public void acceptConfig(ILoadedConfig config) {
        this.loaded = config;
    }

    /** The checks and the fix of one value. */
    public static final class ValueSpec {
        private final Predicate<Object> test;
        private final UnaryOperator<Object> correct;

        private ValueSpec(Predicate<Object> test, UnaryOperator<Object> correct) {
            this.test = test;
            this.correct = correct;
        }

        public boolean test(Object value) {
            return value != null && test.test(value);
        }

        Object correct(Object value) {
            return correct.apply(value);
        }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final T defaultValue;
        private final ValueSpec spec;
        private ModConfigSpec owner;

        ConfigValue(List<String> path, T defaultValue, ValueSpec spec) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.spec = spec;
        }

        public List<String> getPath() {
            return path;
        }

        public T getDefault() {
            return defaultValue;
        }

        public ValueSpec getSpec() {
            return spec;
        }

        public T get() {
            T value = config().get(path);
            return value == null ? defaultValue : value;
        }

        public void set(T value) {
            config().set(path, value);
        }

        private CommentedConfig config() {
            if (owner.loaded == null) {
                throw new IllegalStateException("Cannot use config value " + String.join(".", path) + " before the config is loaded");
            }
            return owner.loaded.config();
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, Boolean defaultValue, ValueSpec spec) {
            super(path, defaultValue, spec);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, Integer defaultValue, ValueSpec spec) {
            super(path, defaultValue, spec);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, Double defaultValue, ValueSpec spec) {
            super(path, defaultValue, spec);
        }
    }

    public static class Builder {
        private final Config values = Config.of(LinkedHashMap::new, InMemoryFormat.withUniversalSupport());
        private final List<ConfigValue<?>> leaves = new ArrayList<>();
        private final Map<List<String>, String> comments = new LinkedHashMap<>();
        private final List<String> current = new ArrayList<>();
        private String comment;

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public Builder push(String name) {
            current.add(name);
            takeComment(List.copyOf(current));
            return this;
        }

        public Builder pop() {
            // Popping with nothing pushed throws IndexOutOfBoundsException here, whereas
            // NeoForge's builder rejects it with an IllegalArgumentException.
            current.remove(current.size() - 1);
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(path(name), defaultValue,
                    new ValueSpec(Boolean.class::isInstance, v -> defaultValue)));
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(path(name), defaultValue, new ValueSpec(
                    v -> v instanceof Integer i && i >= min && i <= max,
                    v -> v instanceof Number n ? (int) Math.max(min, Math.min(max, n.longValue())) : defaultValue)));
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(path(name), defaultValue, new ValueSpec(
                    v -> v instanceof Double d && d >= min && d <= max,
                    v -> v instanceof Number n ? Math.max(min, Math.min(max, n.doubleValue())) : defaultValue)));
        }

        /**
         * newElement is ignored here; NeoForge keeps it to create new list entries in its
         * configuration screen.
         */
        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String name, List<? extends T> defaultValue,
                Supplier<T> newElement, Predicate<Object> elementValidator) {
            return add(new ConfigValue<>(path(name), defaultValue, new ValueSpec(
                    v -> v instanceof List<?> list && list.stream().allMatch(elementValidator),
                    v -> v instanceof List<?> list ? new ArrayList<>(list.stream().filter(elementValidator).toList()) : defaultValue)));
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(values, leaves, comments);
        }

        private List<String> path(String name) {
            current.add(name);
            List<String> path = List.copyOf(current);
            current.remove(current.size() - 1);
            return path;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.set(value.getPath(), value);
            leaves.add(value);
            takeComment(value.getPath());
            return value;
        }

        private void takeComment(List<String> path) {
            if (comment != null) {
                comments.put(path, comment);
                comment = null;
            }
        }
    }
}
