// Stand-in for Minecraft 1.19.2: builds a minecraft:smelting recipe.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public class SimpleCookingRecipeBuilder implements RecipeBuilder {
    private final Ingredient ingredient;
    private final Item result;
    private final float experience;
    private final int cookingTime;
    private final Map<String, CriterionTriggerInstance> criteria = new LinkedHashMap<>();

    private SimpleCookingRecipeBuilder(Ingredient ingredient, ItemLike result, float experience, int cookingTime) {
        this.ingredient = ingredient;
        this.result = result.m_5456_();
        this.experience = experience;
        this.cookingTime = cookingTime;
    }

    public static SimpleCookingRecipeBuilder m_126272_(Ingredient ingredient, ItemLike result, float experience, int cookingTime) {
        return new SimpleCookingRecipeBuilder(ingredient, result, experience, cookingTime);
    }

    @Override
    public SimpleCookingRecipeBuilder m_126132_(String name, CriterionTriggerInstance criterion) {
        criteria.put(name, criterion);
        return this;
    }

    @Override
    public Item m_142372_() {
        return result;
    }

    @Override
    public void m_126140_(Consumer<FinishedRecipe> out, ResourceLocation id) {
        if (criteria.isEmpty()) {
            throw new IllegalStateException("No way of obtaining recipe " + id);
        }
        JsonObject json = new JsonObject();
        // This is always smelting; the game's builder also makes blasting, smoking and campfire
        // recipes through factories taking a serializer.
        json.addProperty("type", "minecraft:smelting");
        json.add("ingredient", ingredient.m_43942_());
        json.addProperty("result", ForgeRegistries.ITEMS.getKey(result).toString());
        json.addProperty("experience", experience);
        json.addProperty("cookingtime", cookingTime);
        // The game also writes a group when one is set and an unlock advancement; this stub writes
        // neither.
        out.accept(FinishedRecipe.of(id, json));
    }
}
