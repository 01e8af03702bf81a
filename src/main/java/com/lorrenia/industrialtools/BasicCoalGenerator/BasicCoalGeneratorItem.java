/*
 * Block item for the generator that shows a stored-energy tooltip read from the stack's tag and,
 * after the block is placed, hands that energy to the new block entity's storage.
 */
package com.lorrenia.industrialtools.BasicCoalGenerator;

import com.lorrenia.industrialtools.Setup.Registration;
import com.lorrenia.industrialtools.Util.NumberingDisplay;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class BasicCoalGeneratorItem extends BlockItem
{
    public BasicCoalGeneratorItem(Item.Properties properties)
    {
        super(Registration.BASIC_COAL_GENERATOR.get(), properties);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn)
    {
        super.m_7373_(stack, worldIn, tooltip, flagIn);
        // A stack with no tag reads as 0, and 0 adds no tooltip line.
        int power = stack.m_41783_() == null ? 0 : stack.m_41783_().m_128451_("Energy");
        if (power != 0)
        {
            // The line shows the stack's energy against the configured CAPACITY, both formatted by
            // NumberingDisplay.withSuffix.
            tooltip.add(Component.m_237110_("it.energy", NumberingDisplay.withSuffix(power), NumberingDisplay.withSuffix(BasicCoalGeneratorConfig.CAPACITY.get())).m_130940_(ChatFormatting.GREEN));
        }
    }

    @Override
    protected boolean m_7274_(BlockPos pos, Level worldIn, @Nullable Player player, ItemStack stack, BlockState state)
    {
        BlockEntity te = worldIn.m_7702_(pos);
        if (te instanceof BasicCoalGeneratorBlockEntity)
        {
            BasicCoalGeneratorBlockEntity generator = (BasicCoalGeneratorBlockEntity)te;
            // The energy goes in through receiveEnergy before the super call; if any other block
            // entity is at pos, it gets nothing.
            generator.energyStorage.receiveEnergy(stack.m_41783_() == null ? 0 : stack.m_41783_().m_128451_("Energy"), false);
        }
        return super.m_7274_(pos, worldIn, player, stack, state);
    }
}
