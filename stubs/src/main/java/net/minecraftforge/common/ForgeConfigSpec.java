// Stand-in (stubs/, see README) for Forge's config spec: values defined under sections, each with a
// default and a rule; acceptConfig takes a parsed file, and a value missing or breaking its rule is
// replaced by its default.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.UnmodifiableConfig;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = values; }

    public void acceptConfig(UnmodifiableConfig data) {
        for (ConfigValue<?> value : values) value.load(data.get(value.path));
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private final Supplier<T> defaultValue;
        private final Predicate<Object> rule;
        private final Function<Object, T> convert;
        private T value;

        ConfigValue(List<String> path, Supplier<T> defaultValue, Predicate<Object> rule, Function<Object, T> convert) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.rule = rule;
            this.convert = convert;
        }

        /**
         * A value that is missing or fails its rule is stored as null and read back as its
         * default, while Forge corrects the loaded config itself.
         */
        void load(Object raw) { value = raw != null && rule.test(raw) ? convert.apply(raw) : null; }

        @Override
        public T get() { return value != null ? value : defaultValue.get(); }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean def) { super(path, () -> def, Boolean.class::isInstance, Boolean.class::cast); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, int def, int min, int max) {
            super(path, () -> def, o -> (o instanceof Integer || o instanceof Long) && ((Number) o).longValue() >= min
                    && ((Number) o).longValue() <= max, o -> ((Number) o).intValue());
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, double def, double min, double max) {
            super(path, () -> def, o -> o instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max,
                    o -> ((Number) o).doubleValue());
        }
    }

    public static class Builder {
        private final List<String> section = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        private List<String> path(List<String> name) {
            List<String> full = new ArrayList<>(section);
            full.addAll(name);
            return full;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }

        /**
         * The comment text is dropped, whereas Forge keeps it to write into the config file.
         */
        public Builder comment(String... comment) { return this; }

        public Builder push(String name) {
            section.add(name);
            return this;
        }

        public Builder pop() {
            section.remove(section.size() - 1);
            return this;
        }

        public BooleanValue define(String name, boolean def) { return add(new BooleanValue(path(List.of(name)), def)); }

        @SuppressWarnings("unchecked")
        public <T> ConfigValue<T> define(String name, T def) {
            return add(new ConfigValue<>(path(List.of(name)), () -> def, def.getClass()::isInstance, o -> (T) o));
        }

        public IntValue defineInRange(String name, int def, int min, int max) {
            return add(new IntValue(path(List.of(name)), def, min, max));
        }

        public DoubleValue defineInRange(String name, double def, double min, double max) {
            return add(new DoubleValue(path(List.of(name)), def, min, max));
        }

        @SuppressWarnings("unchecked")
        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(List<String> name, Supplier<List<? extends T>> def,
                                                                      Predicate<Object> elementRule) {
            return add(new ConfigValue<>(path(name), def, o -> o instanceof List<?> l && l.stream().allMatch(elementRule),
                    o -> (List<? extends T>) o));
        }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(List.copyOf(values)); }
    }
}
