// Stand-in for Minecraft 1.19.2: a loot table (held as its JSON; no loot is rolled here).
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;

/**
 * Only pools and the param set are kept here, not vanilla's table-level item functions.
 */
public class LootTable {
    private final JsonObject json;

    private LootTable(JsonObject json) {
        this.json = json;
    }

    public static Builder m_79147_() {
        return new Builder();
    }

    JsonObject toJson() {
        return json.deepCopy();
    }

    public static class Builder {
        private final JsonArray pools = new JsonArray();
        @Nullable
        private LootContextParamSet paramSet;

        public Builder m_79161_(LootPool.Builder pool) {
            pools.add(pool.build().toJson());
            return this;
        }

        public Builder m_79165_(LootContextParamSet paramSet) {
            this.paramSet = paramSet;
            return this;
        }

        public LootTable m_79167_() {
            JsonObject json = new JsonObject();
            ResourceLocation type = paramSet == null ? null : LootContextParamSets.getKey(paramSet);
            if (type != null) json.addProperty("type", type.toString());
            if (!pools.isEmpty()) json.add("pools", pools.deepCopy());
            return new LootTable(json);
        }
    }
}
