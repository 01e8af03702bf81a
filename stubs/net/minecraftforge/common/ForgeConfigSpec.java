// Stand-in for Forge: a config spec of sections and bounded values; values start at their defaults (no file).
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ForgeConfigSpec {
    private final Map<String, ConfigValue<?>> values;

    private ForgeConfigSpec(Map<String, ConfigValue<?>> values) {
        this.values = values;
    }

    /** The values by their dotted path, such as "basic_coal_generator.Capacity". */
    public Map<String, ConfigValue<?>> getValues() {
        // Flat in this stub; Forge returns a nested config with one level per section.
        return values;
    }

    public static class Builder {
        private final List<String> currentPath = new ArrayList<>();
        private final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();

        /** The comment a config file would carry; there is no file here. */
        public Builder comment(String comment) {
            return this;
        }

        public Builder push(String path) {
            // A dotted name stays one segment here; Forge splits it on dots into nested sections.
            currentPath.add(path);
            return this;
        }

        public Builder pop() {
            if (currentPath.isEmpty()) {
                throw new IllegalArgumentException("Attempted to pop past the top of the config");
            }
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            if (defaultValue < min || defaultValue > max) {
                throw new IllegalArgumentException("Default " + defaultValue + " of " + path + " is outside " + min + " to " + max);
            }
            currentPath.add(path);
            String fullPath = String.join(".", currentPath);
            currentPath.remove(currentPath.size() - 1);
            if (values.containsKey(fullPath)) {
                throw new IllegalArgumentException("Config value " + fullPath + " is already defined");
            }
            IntValue value = new IntValue(defaultValue);
            values.put(fullPath, value);
            return value;
        }

        public ForgeConfigSpec build() {
            if (!currentPath.isEmpty()) {
                throw new IllegalArgumentException("A config section was pushed and never popped: " + currentPath);
            }
            return new ForgeConfigSpec(Map.copyOf(values));
        }
    }

    public static class ConfigValue<T> {
        private T value;

        ConfigValue(T defaultValue) {
            this.value = defaultValue;
        }

        public T get() {
            return value;
        }

        public void set(T value) {
            this.value = value;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(int defaultValue) {
            super(defaultValue);
        }
    }
}
