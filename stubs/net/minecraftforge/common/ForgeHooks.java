// Stand-in for Forge: the furnace burn times of vanilla fuels.
package net.minecraftforge.common;

import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeType;

public final class ForgeHooks {
    private static final Map<Item, Integer> FUEL = Map.of(
            Items.f_42413_, 1600,
            Items.f_42414_, 1600,
            Items.f_42200_, 16000,
            Items.f_42448_, 20000);

    /** Ticks the stack burns in a furnace; 0 for an empty stack or what is no fuel. */
    public static int getBurnTime(ItemStack stack, @Nullable RecipeType<?> recipeType) {
        return stack.m_41619_() ? 0 : FUEL.getOrDefault(stack.m_41720_(), 0);
    }
}
