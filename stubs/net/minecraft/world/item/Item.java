// Stand-in for Minecraft 1.19.2 with Forge: an item type.
package net.minecraft.world.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * toString gives the whole registry key as String.valueOf prints it, where vanilla's Item.toString
 * returns only the key's path.
 */
public class Item implements ItemLike {
    private final CreativeModeTab category;
    private final int maxStackSize;

    public Item(Item.Properties properties) {
        this.category = properties.category;
        this.maxStackSize = properties.maxStackSize;
    }

    @Override
    public Item m_5456_() {
        return this;
    }

    /** getMaxStackSize */
    public final int m_41459_() {
        return maxStackSize;
    }

    /** getItemCategory */
    @Nullable
    public final CreativeModeTab m_41471_() {
        return category;
    }

    /** appendHoverText: no lines by default. */
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    /** Forge: the capabilities a new stack of this item carries; none by default. */
    @Nullable
    public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundTag nbt) {
        return null;
    }

    @Override
    public String toString() {
        return String.valueOf(ForgeRegistries.ITEMS.getKey(this));
    }

    public static class Properties {
        CreativeModeTab category;
        int maxStackSize = 64;

        /** tab */
        public Item.Properties m_41491_(CreativeModeTab tab) {
            this.category = tab;
            return this;
        }

        /** stacksTo */
        public Item.Properties m_41487_(int max) {
            this.maxStackSize = max;
            return this;
        }
    }
}
