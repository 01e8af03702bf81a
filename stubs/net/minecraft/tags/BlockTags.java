// Stand-in for Minecraft 1.19.2: the block tags the mod names.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public final class BlockTags {
    public static final TagKey<Block> f_144282_ = TagKey.m_203882_(ForgeRegistries.Keys.BLOCKS, new ResourceLocation("mineable/pickaxe"));
}
