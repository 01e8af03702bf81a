/*
 * Defines a one-ingredient recipe for the nano infusing station, which checks container slot 1
 * against its first ingredient. The Serializer builds instances from JSON recipe entries and also
 * writes them to and reads them from a network buffer. The recipe reports its kind through the
 * shared Type and Serializer singletons, and ModRecipes registers the serializer. Writing and
 * reading over the network must keep the same order: ingredient count, each ingredient, then the
 * output stack.
 */
package com.lorrenia.industrialtools.Recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.core.NonNullList;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class NanoInfusingStationRecipe implements Recipe<SimpleContainer> {
    private final ResourceLocation id;
    private final ItemStack output;
    private final NonNullList<Ingredient> recipeItems;

    public NanoInfusingStationRecipe(ResourceLocation id, ItemStack output,
                                     NonNullList<Ingredient> recipeItems) {
        this.id = id;
        this.output = output;
        this.recipeItems = recipeItems;
    }

    @Override
    public boolean m_5818_(SimpleContainer pContainer, Level pLevel) {
        // No level for which m_5776_ is true ever gets a match.
        if(pLevel.m_5776_()) {
            return false;
        }

        // Only slot 1 is checked, and only against ingredient 0, so other slots and any further
        // ingredients do not affect the match.
        return recipeItems.get(0).test(pContainer.m_8020_(1));
    }

    @Override
    public ItemStack m_5874_(SimpleContainer pContainer) {
        return output;
    }

    @Override
    public boolean m_8004_(int pWidth, int pHeight) {
        return true;
    }

    @Override
    public ItemStack m_8043_() {
        return output.m_41777_();
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        return recipeItems;
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return Serializer.INSTANCE;
    }

    @Override
    public RecipeType<?> m_6671_() {
        return Type.INSTANCE;
    }

    public static class Type implements RecipeType<NanoInfusingStationRecipe> {
        private Type() { }
        /**
         * The private constructor keeps this the only instance, and m_6671_ returns it for every
         * recipe of this class.
         */
        public static final Type INSTANCE = new Type();
        public static final String ID = "nano_infusing_station";
    }

    public static class Serializer implements RecipeSerializer<NanoInfusingStationRecipe> {
        public static final Serializer INSTANCE = new Serializer();
        public static final ResourceLocation ID = new ResourceLocation("industrialtools");

        @Override
        public NanoInfusingStationRecipe m_6729_(ResourceLocation pRecipeId, JsonObject pSerializedRecipe) {

            //Output json item
            ItemStack output = ShapedRecipe.m_151274_(GsonHelper.m_13930_(pSerializedRecipe, "output"));

            //inputs, read from the json array
            JsonArray ingredients = GsonHelper.m_13933_(pSerializedRecipe, "ingredients");
            // The list is sized to one whatever the JSON array length, so only ingredients[0] is
            // read and extra entries are ignored, while an empty array fails on get(0).
            NonNullList<Ingredient> inputs = NonNullList.m_122780_(1, Ingredient.f_43901_);
            for(int i = 0; i<inputs.size(); i++) {
                inputs.set(i, Ingredient.m_43917_(ingredients.get(i)));
            }

            return new NanoInfusingStationRecipe(pRecipeId, output , inputs);
        }

        @Override
        public @Nullable NanoInfusingStationRecipe m_8005_(ResourceLocation pRecipeId, FriendlyByteBuf pBuffer) {
            // The leading int written by m_6178_ sizes the list, so a recipe sent with one
            // ingredient comes back with one, and the reads must follow the exact write order.
            NonNullList<Ingredient> inputs = NonNullList.m_122780_(pBuffer.readInt(), Ingredient.f_43901_);
            for(int i = 0; i<inputs.size(); i++) {
                inputs.set(i, Ingredient.m_43940_(pBuffer));
            }
            ItemStack output = pBuffer.m_130267_();
            return new NanoInfusingStationRecipe(pRecipeId, output, inputs);
        }

        @Override
        public void m_6178_(FriendlyByteBuf pBuffer, NanoInfusingStationRecipe pRecipe) {
            pBuffer.writeInt(pRecipe.m_7527_().size());
            for(Ingredient ingredient : pRecipe.m_7527_()) {
                ingredient.m_43923_(pBuffer);
            }
            // The output is written last, after the ingredients, which is where m_8005_ reads it
            // back with m_130267_.
            pBuffer.writeItemStack(pRecipe.m_8043_(), false);
        }
    }
}
