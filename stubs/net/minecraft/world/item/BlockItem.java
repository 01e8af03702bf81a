// Stand-in for Minecraft 1.19.2: the item that places a block.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    /** Each block's item, as vanilla's Item.BY_BLOCK. */
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
        BY_BLOCK.put(block, this);
    }

    /**
     * Places the block at pos: sets its default state (which creates its block entity), then hands
     * the stack to m_7274_, and uses up one item.
     */
    public InteractionResult place(Level level, BlockPos pos, @Nullable Player player, ItemStack stack) {
        BlockState state = block.m_49966_();
        if (!level.m_7731_(pos, state, 11)) {
            return InteractionResult.FAIL;
        }
        m_7274_(pos, level, player, stack, state);
        stack.m_41774_(1);
        return InteractionResult.m_19078_(level.m_5776_());
    }

    /** updateCustomBlockEntityTag: nothing to copy by default. */
    protected boolean m_7274_(BlockPos pos, Level level, @Nullable Player player, ItemStack stack, BlockState state) {
        return false;
    }
}
