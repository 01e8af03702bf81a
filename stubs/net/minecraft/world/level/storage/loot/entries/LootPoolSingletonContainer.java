// Stand-in for Minecraft 1.19.2: a loot pool entry yielding items, with item functions.
package net.minecraft.world.level.storage.loot.entries;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.world.level.storage.loot.functions.LootItemFunction;

public abstract class LootPoolSingletonContainer extends LootPoolEntryContainer {
    /**
     * Weight, quality and conditions cannot be set here, unlike vanilla, so the JSON holds only
     * type, name and functions.
     */
    public abstract static class Builder<T extends Builder<T>> extends LootPoolEntryContainer.Builder<T> {
        private final JsonArray functions = new JsonArray();

        protected abstract T getThis();

        /** The entry's own members, after "type". */
        protected abstract void addProperties(JsonObject json);

        public T m_79078_(LootItemFunction.Builder fn) {
            functions.add(fn.toJson());
            return getThis();
        }

        @Override
        public JsonObject toJson() {
            JsonObject json = new JsonObject();
            addProperties(json);
            if (!functions.isEmpty()) json.add("functions", functions.deepCopy());
            return json;
        }
    }

    /** A builder for an entry of a given type and name. */
    static class EntryBuilder extends Builder<EntryBuilder> {
        private final String type;
        private final String name;

        EntryBuilder(String type, String name) {
            this.type = type;
            this.name = name;
        }

        @Override
        protected EntryBuilder getThis() {
            return this;
        }

        @Override
        protected void addProperties(JsonObject json) {
            json.addProperty("type", type);
            json.addProperty("name", name);
        }
    }
}
