// Stand-in for Minecraft 1.19.2: the minecraft:set_contents loot function.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraftforge.registries.ForgeRegistries;

public class SetContainerContents {
    public static Builder m_193036_(BlockEntityType<?> type) {
        // The type's name is looked up here, and an unregistered type throws; vanilla looks it up
        // only when serializing.
        ResourceLocation id = ForgeRegistries.BLOCK_ENTITY_TYPES.getKey(type);
        if (id == null) throw new IllegalArgumentException("Unregistered block entity type " + type);
        return new Builder(id);
    }

    public static class Builder implements LootItemFunction.Builder {
        private final ResourceLocation type;
        private final JsonArray entries = new JsonArray();

        private Builder(ResourceLocation type) {
            this.type = type;
        }

        public Builder m_80930_(LootPoolEntryContainer.Builder<?> entry) {
            entries.add(entry.toJson());
            return this;
        }

        @Override
        public JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty("function", "minecraft:set_contents");
            json.add("entries", entries.deepCopy());
            json.addProperty("type", type.toString());
            return json;
        }
    }
}
