/*
 * A block item for the elite coal generator that carries an "Energy" integer in its stack tag. The
 * tooltip shows that amount against the configured capacity, and m_7274_ pours it into the
 * generator block entity at the target position before deferring to the superclass.
 */
package com.lorrenia.industrialtools.EliteCoalGenerator;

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

@SuppressWarnings("NullableProblems")
public class EliteCoalGeneratorItem extends BlockItem {

    public EliteCoalGeneratorItem(Item.Properties properties) {
        super(Registration.ELITE_COAL_GENERATOR.get(), properties);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
        super.m_7373_(stack, worldIn, tooltip, flagIn);

        // A stack with no tag counts as 0 energy, which hides the tooltip line below.
        int power = stack.m_41783_() == null ? 0 : stack.m_41783_().m_128451_("Energy");
        if (power != 0) {
            // Both numbers go through NumberingDisplay.withSuffix and are passed as arguments to
            // the "it.energy" text, coloured green.
            tooltip.add(Component.m_237110_("it.energy", NumberingDisplay.withSuffix(power), NumberingDisplay.withSuffix(EliteCoalGeneratorConfig.CAPACITY.get()))
                    .m_130940_(ChatFormatting.GREEN));
        }
    }

    @Override
    protected boolean m_7274_(BlockPos pos, Level worldIn, @Nullable Player player, ItemStack stack, BlockState state) {
        BlockEntity te = worldIn.m_7702_(pos);
        if (te instanceof EliteCoalGeneratorBlockEntity generator) {
            // Passing false as the simulate flag commits the transfer, and a stack without a tag
            // offers 0. Any other block entity type at pos is ignored.
            generator.energyStorage.receiveEnergy(stack.m_41783_() == null ? 0 : stack.m_41783_().m_128451_("Energy"), false);
        }
        return super.m_7274_(pos, worldIn, player, stack, state);
    }
}
