// Stand-in for Minecraft 1.19.2 (with Forge's pool names): a pool of a loot table.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import javax.annotation.Nullable;

import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

/**
 * Held only as its JSON, with no pool conditions or functions, unlike vanilla.
 */
public class LootPool {
    private final JsonObject json;

    private LootPool(JsonObject json) {
        this.json = json;
    }

    public static Builder m_79043_() {
        return new Builder();
    }

    JsonObject toJson() {
        return json.deepCopy();
    }

    public static class Builder {
        @Nullable
        private String name;
        private NumberProvider rolls = ConstantValue.m_165692_(1.0f);
        /**
         * Fixed at zero in this stub; vanilla's builder has a setter for bonus rolls.
         */
        private final NumberProvider bonusRolls = ConstantValue.m_165692_(0.0f);
        private final JsonArray entries = new JsonArray();

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder m_165133_(NumberProvider rolls) {
            this.rolls = rolls;
            return this;
        }

        public Builder m_79076_(LootPoolEntryContainer.Builder<?> entry) {
            entries.add(entry.toJson());
            return this;
        }

        public LootPool build() {
            JsonObject json = new JsonObject();
            if (name != null) json.addProperty("name", name);
            json.add("rolls", rolls.toJson());
            json.add("bonus_rolls", bonusRolls.toJson());
            json.add("entries", entries.deepCopy());
            return new LootPool(json);
        }
    }
}
