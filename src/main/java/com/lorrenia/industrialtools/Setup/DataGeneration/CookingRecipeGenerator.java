/*
 * Builds one cooking recipe that takes a coal ball and yields a compressed coal ball, passing it
 * to the consumer under an explicit industrialtools id; DataGenerators adds this provider only
 * when server data is included.
 */
package com.lorrenia.industrialtools.Setup.DataGeneration;

import com.lorrenia.industrialtools.Setup.Registration;

import java.util.function.Consumer;

import net.minecraft.data.DataGenerator;
import net.minecraft.data.recipes.FinishedRecipe;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.SimpleCookingRecipeBuilder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Ingredient;

public class CookingRecipeGenerator extends RecipeProvider {
    public CookingRecipeGenerator(DataGenerator pGenerator) {
        super(pGenerator);

    }

    @Override
    protected void m_176531_(Consumer<FinishedRecipe> consumer) {
        // Unlike the crafted recipes, which all key their criterion on diamonds, this criterion is
        // keyed to the coal ball itself.
        SimpleCookingRecipeBuilder.m_126272_(Ingredient.m_43929_(Registration.COAL_BALL.get()), Registration.COMPRESSED_COAL_BALL.get(), 0.1f, 350)
                .m_126132_("has_coal_ball", m_125977_(Registration.COAL_BALL.get()))
                .m_126140_(consumer, new ResourceLocation("industrialtools","compressed_ball_smelting")); // smelting recipes need a unique id
    }
}
