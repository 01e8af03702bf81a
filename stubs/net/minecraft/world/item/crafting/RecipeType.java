// Stand-in for Minecraft 1.19.2: a kind of recipe.
package net.minecraft.world.item.crafting;

public interface RecipeType<T extends Recipe<?>> {
    /** SMELTING */
    RecipeType<Recipe<?>> f_44108_ = new RecipeType<>() {
        @Override
        public String toString() {
            return "minecraft:smelting";
        }
    };
}
