// Stand-in for Minecraft 1.19.2: the properties a block declares, and its states.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    private final Block owner;
    private final List<Property<?>> properties;
    private final Map<Map<Property<?>, Comparable<?>>, BlockState> states = new HashMap<>();

    private StateDefinition(Block owner, List<Property<?>> properties) {
        this.owner = owner;
        this.properties = properties;
    }

    /** any: the state with each property at its first value. */
    public BlockState m_61090_() {
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (Property<?> property : properties) {
            values.put(property, property.m_6908_().iterator().next());
        }
        return state(values);
    }

    /** The one state of this block with these values. */
    BlockState state(Map<Property<?>, Comparable<?>> values) {
        // States are made on first request here; vanilla builds every combination up front.
        return states.computeIfAbsent(values, v -> new BlockState(owner, v, this));
    }

    public static class Builder<O, S> {
        private final Block owner;
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(Block owner) {
            this.owner = owner;
        }

        /** add */
        public StateDefinition.Builder<O, S> m_61104_(Property<?>... props) {
            for (Property<?> property : props) {
                // Duplicates are found by identity here; vanilla matches property names and also
                // rejects properties with fewer than two values.
                if (properties.contains(property)) {
                    throw new IllegalArgumentException(owner + " has duplicate property: " + property.m_61708_());
                }
                properties.add(property);
            }
            return this;
        }

        /** create */
        public StateDefinition<O, S> m_61101_() {
            return new StateDefinition<>(owner, List.copyOf(properties));
        }
    }
}
