// Stand-in for Forge: the forge: tags the mod names.
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

public final class Tags {
    public static final class Items {
        public static final TagKey<Item> GEMS_DIAMOND = TagKey.m_203882_(ForgeRegistries.Keys.ITEMS, new ResourceLocation("forge", "gems/diamond"));
    }
}
