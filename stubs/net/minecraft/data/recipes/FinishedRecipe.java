// Stand-in for Minecraft 1.19.2: a built recipe ready to be written as JSON.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;

public interface FinishedRecipe {
    JsonObject serializeRecipe();

    ResourceLocation getId();

    /** A finished recipe of this id and JSON. */
    static FinishedRecipe of(ResourceLocation id, JsonObject json) {
        return new FinishedRecipe() {
            @Override
            public JsonObject serializeRecipe() {
                return json.deepCopy();
            }

            @Override
            public ResourceLocation getId() {
                return id;
            }
        };
    }
}
