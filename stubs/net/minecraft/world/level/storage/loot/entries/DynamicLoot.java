// Stand-in for Minecraft 1.19.2: the minecraft:dynamic loot pool entry (e.g. minecraft:contents).
package net.minecraft.world.level.storage.loot.entries;

import net.minecraft.resources.ResourceLocation;

public class DynamicLoot {
    public static LootPoolSingletonContainer.Builder<?> m_79483_(ResourceLocation name) {
        return new LootPoolSingletonContainer.EntryBuilder("minecraft:dynamic", name.toString());
    }
}
