// Stand-in for Minecraft 1.19.2: the "has the item in its inventory" advancement trigger.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import javax.annotation.Nullable;

import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public class InventoryChangeTrigger {
    /** Met when the inventory holds one of {@code items}, or any item of {@code tag}. */
    public static class TriggerInstance implements CriterionTriggerInstance {
        private final List<ResourceLocation> items;
        @Nullable
        private final TagKey<Item> tag;

        public TriggerInstance(List<ResourceLocation> items, @Nullable TagKey<Item> tag) {
            this.items = List.copyOf(items);
            this.tag = tag;
        }

        @Override
        public JsonObject serializeToJson() {
            JsonObject predicate = new JsonObject();
            if (!items.isEmpty()) {
                JsonArray ids = new JsonArray();
                items.forEach(id -> ids.add(id.toString()));
                predicate.add("items", ids);
            }
            if (tag != null) predicate.addProperty("tag", tag.f_203868_().toString());
            JsonArray predicates = new JsonArray();
            predicates.add(predicate);
            JsonObject conditions = new JsonObject();
            conditions.add("items", predicates);
            return conditions;
        }
    }
}
