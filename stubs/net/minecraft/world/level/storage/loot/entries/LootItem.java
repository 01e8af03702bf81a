// Stand-in for Minecraft 1.19.2: the minecraft:item loot pool entry.
package net.minecraft.world.level.storage.loot.entries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public class LootItem {
    public static LootPoolSingletonContainer.Builder<?> m_79579_(ItemLike item) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(item.m_5456_());
        // Throws here already; vanilla needs the name only when serializing.
        if (id == null) throw new IllegalArgumentException("Unregistered item " + item);
        return new LootPoolSingletonContainer.EntryBuilder("minecraft:item", id.toString());
    }
}
