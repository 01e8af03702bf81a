// Stand-in for Minecraft 1.19.2 (with Forge): a tags provider over the block registry.
package net.minecraft.data.tags;

import javax.annotation.Nullable;

import net.minecraft.data.DataGenerator;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockTagsProvider extends TagsProvider<Block> {
    public BlockTagsProvider(DataGenerator gen, String modId, @Nullable ExistingFileHelper helper) {
        super(gen, ForgeRegistries.BLOCKS, "blocks", modId, helper);
    }

    /**
     * Adds nothing, unlike the game, which fills the vanilla block tags.
     */
    @Override
    protected void m_6577_() {
    }

    @Override
    public String m_6055_() {
        return "Block Tags";
    }
}
