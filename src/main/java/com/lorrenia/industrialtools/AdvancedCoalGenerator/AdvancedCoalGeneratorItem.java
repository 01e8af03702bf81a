/*
 * The placeable item for the advanced generator keeps an energy amount in its stack tag under
 * "Energy". The tooltip shows that amount against the configured CAPACITY, and when the block is
 * placed the same amount is passed to the new block entity's energy storage, so energy carried in
 * the item is restored.
 */
package com.lorrenia.industrialtools.AdvancedCoalGenerator;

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

public class AdvancedCoalGeneratorItem extends BlockItem {

    public AdvancedCoalGeneratorItem(Item.Properties properties) {
        super(Registration.ADVANCED_COAL_GENERATOR.get(), properties);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
        super.m_7373_(stack, worldIn, tooltip, flagIn);

        // A stack with no tag counts as holding 0 energy.
        int power = stack.m_41783_() == null ? 0 : stack.m_41783_().m_128451_("Energy");

        // Stacks holding 0 energy get no extra line, so a fresh item shows only the superclass
        // tooltip.
        if(power != 0)
        {
            // Both numbers go through NumberingDisplay.withSuffix and fill the "it.energy"
            // translation, coloured green.
            tooltip.add(Component.m_237110_("it.energy",
                            NumberingDisplay.withSuffix(power),
                            NumberingDisplay.withSuffix(AdvancedCoalGeneratorConfig.CAPACITY.get())
                    )
                    .m_130940_(ChatFormatting.GREEN));
        }
    }

    @Override
    protected boolean m_7274_(BlockPos pos, Level worldIn, @Nullable Player player, ItemStack stack, BlockState state) {
        // The block entity at pos is looked up here; any other type, or none, leaves the energy
        // untouched.
        BlockEntity te = worldIn.m_7702_(pos);
        if (te instanceof AdvancedCoalGeneratorBlockEntity generator) {
            // The second argument false makes this a real transfer rather than a simulated one.
            generator.energyStorage.receiveEnergy(stack.m_41783_() == null ? 0 : stack.m_41783_().m_128451_("Energy"), false);
        }

        // The superclass result is returned whether or not energy was transferred.
        return super.m_7274_(pos, worldIn, player, stack, state);
    }
}
