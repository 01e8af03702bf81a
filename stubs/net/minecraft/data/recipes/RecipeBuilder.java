// Stand-in for Minecraft 1.19.2: the common part of the recipe builders.
package net.minecraft.data.recipes;

import java.util.function.Consumer;

import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

public interface RecipeBuilder {
    RecipeBuilder m_126132_(String name, CriterionTriggerInstance criterion);

    void m_126140_(Consumer<FinishedRecipe> out, ResourceLocation id);

    Item m_142372_();

    /** Saves the recipe under the registry id of its result item. */
    default void m_176498_(Consumer<FinishedRecipe> out) {
        m_126140_(out, ForgeRegistries.ITEMS.getKey(m_142372_()));
    }
}
