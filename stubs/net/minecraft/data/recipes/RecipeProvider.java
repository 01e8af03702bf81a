// Stand-in for Minecraft 1.19.2 (with Forge): writes the recipes a subclass builds to data/<ns>/recipes.
package net.minecraft.data.recipes;

import java.io.IOException;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.advancements.critereon.InventoryChangeTrigger;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.DataProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

public class RecipeProvider implements DataProvider {
    private final DataGenerator generator;

    public RecipeProvider(DataGenerator gen) {
        this.generator = gen;
    }

    @Override
    public void m_213708_(CachedOutput cache) throws IOException {
        Map<ResourceLocation, FinishedRecipe> recipes = new LinkedHashMap<>();
        m_176531_(recipe -> {
            if (recipes.putIfAbsent(recipe.getId(), recipe) != null) {
                throw new IllegalStateException("Duplicate recipe " + recipe.getId());
            }
        });
        for (FinishedRecipe recipe : recipes.values()) {
            ResourceLocation id = recipe.getId();
            Path path = generator.m_123916_().resolve("data/" + id.m_135827_() + "/recipes/" + id.m_135815_() + ".json");
            // Only recipe files are written; the game also writes each recipe's unlock
            // advancement.
            DataProvider.m_236072_(cache, recipe.serializeRecipe(), path);
        }
    }

    protected void m_176531_(Consumer<FinishedRecipe> out) {
    }

    /**
     * The argument is ignored here and in m_206406_, unlike the game, whose trigger tests the
     * inventory for it.
     */
    protected static InventoryChangeTrigger.TriggerInstance m_125977_(ItemLike item) {
        return new InventoryChangeTrigger.TriggerInstance();
    }

    protected static InventoryChangeTrigger.TriggerInstance m_206406_(TagKey<Item> tag) {
        return new InventoryChangeTrigger.TriggerInstance();
    }

    @Override
    public String m_6055_() {
        return "Recipes";
    }
}
