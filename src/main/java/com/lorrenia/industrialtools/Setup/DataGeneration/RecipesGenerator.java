/*
 * Generates the shaped crafting recipes for the mod's machines and coal items, binding pattern
 * letters to items or ingredients and handing each recipe to the framework's consumer. Generator
 * tiers chain, each consuming the one below, and the coal items chain through
 * CookingRecipeGenerator. Every recipe uses the same diamond-tag criterion.
 */
package com.lorrenia.industrialtools.Setup.DataGeneration;

import com.lorrenia.industrialtools.Setup.Registration;

import java.util.function.Consumer;

import net.minecraft.data.DataGenerator;
import net.minecraft.data.recipes.FinishedRecipe;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.common.Tags;
import net.minecraftforge.registries.ForgeRegistries;

public class RecipesGenerator extends RecipeProvider {
    public RecipesGenerator(DataGenerator pGenerator) {
        super(pGenerator);

    }

    @Override
    protected void m_176531_(Consumer<FinishedRecipe> consumer) {

        // The frame comes from the rftoolsbase namespace, so it is fetched from the global item
        // registry instead of Registration and reused as key M in three recipes.
        Item machineFrame = ForgeRegistries.ITEMS.getValue(new ResourceLocation("rftoolsbase", "machine_frame"));

        // An Ingredient built from two items matches either, so slots bound to it accept any mix
        // of the two.
        Ingredient coalOrCharcoal = Ingredient.m_43929_(new ItemLike[]{Items.f_42413_, Items.f_42414_});
        Ingredient flintOrObsidian = Ingredient.m_43929_(new ItemLike[]{Items.f_42484_, Items.f_41999_});

       // Rows read top to bottom, each letter standing for its binding above; the builder rejects
       // a pattern with an unbound letter or an unused binding.
       ShapedRecipeBuilder.m_126116_(Registration.NANO_INFUSING_STATION.get())
               .m_126127_('R', Items.f_41978_)
               .m_126127_('G', Items.f_42417_)
               .m_126127_('D', Items.f_42415_)
               .m_126127_('i', Items.f_42416_)
               .m_126127_('M', machineFrame) // Machine block
               .m_126130_("iRi")
               .m_126130_("GMG")
               .m_126130_("iDi")
               .m_126132_("has_diamonds", RecipeProvider.m_206406_(Tags.Items.GEMS_DIAMOND))
               .m_176498_(consumer);

        ShapedRecipeBuilder.m_126116_(Registration.BASIC_COAL_GENERATOR.get())
                .m_126127_('M', machineFrame) // Machine block
                .m_126127_('I', Items.f_41913_)
                .m_126127_('R', Items.f_41978_)
                .m_126130_("RIR")
                .m_126130_("RMR")
                .m_126130_("RIR")
                .m_126132_("has_diamonds", RecipeProvider.m_206406_(Tags.Items.GEMS_DIAMOND))
                .m_176498_(consumer);

        // The basic generator is consumed as centre B, so tiers must be crafted in order; six i
        // and two D surround it.
        ShapedRecipeBuilder.m_126116_(Registration.ADVANCED_COAL_GENERATOR.get())
                .m_126127_('B', Registration.BASIC_COAL_GENERATOR.get())
                .m_126127_('D', Items.f_41959_)
                .m_126127_('i', Items.f_42416_)
                .m_126130_("iDi")
                .m_126130_("iBi")
                .m_126130_("iDi")
                .m_126132_("has_diamonds", RecipeProvider.m_206406_(Tags.Items.GEMS_DIAMOND))
                .m_176498_(consumer);

        // Same layout one tier up: the advanced generator in the centre with six Q and two N.
        ShapedRecipeBuilder.m_126116_(Registration.ELITE_COAL_GENERATOR.get())
                .m_126127_('A', Registration.ADVANCED_COAL_GENERATOR.get())
                .m_126127_('N', Items.f_42419_)
                .m_126127_('Q', Items.f_42157_)
                .m_126130_("QNQ")
                .m_126130_("QAQ")
                .m_126130_("QNQ")
                .m_126132_("has_diamonds", RecipeProvider.m_206406_(Tags.Items.GEMS_DIAMOND))
                .m_176498_(consumer);

        ShapedRecipeBuilder.m_126116_(Registration.CHARGING_STATION.get())
                .m_126127_('R', Items.f_41978_)
                .m_126127_('L', Items.f_42534_)
                .m_126127_('B', Items.f_42200_)
                .m_126127_('i', Items.f_42416_)
                .m_126127_('M', machineFrame)
                .m_126130_("iRi")
                .m_126130_("LML")
                .m_126130_("iBi")
                .m_126132_("has_diamonds", RecipeProvider.m_206406_(Tags.Items.GEMS_DIAMOND))
                .m_176498_(consumer);

        // m_126124_ binds # to an Ingredient rather than one item, so the eight outer slots take
        // either item from coalOrCharcoal.
        ShapedRecipeBuilder.m_126116_(Registration.COAL_BALL.get())
                .m_126124_('#', coalOrCharcoal)
                .m_126127_('X', Items.f_42484_)
                .m_126130_("###")
                .m_126130_("#X#")
                .m_126130_("###")
                .m_126132_("has_diamonds", RecipeProvider.m_206406_(Tags.Items.GEMS_DIAMOND))
                .m_176498_(consumer);

        // With single-item results, one chunk costs eight compressed balls, each cooked from one
        // coal ball, so 64 coal-or-charcoal items, 8 of the coal-ball X item and 1
        // flint-or-obsidian item.
        ShapedRecipeBuilder.m_126116_(Registration.COAL_CHUNK.get())
                .m_126127_('#', Registration.COMPRESSED_COAL_BALL.get())
                .m_126124_('X', flintOrObsidian)
                .m_126130_("###")
                .m_126130_("#X#")
                .m_126130_("###")
                .m_126132_("has_diamonds", RecipeProvider.m_206406_(Tags.Items.GEMS_DIAMOND))
                .m_176498_(consumer);


    }

}
