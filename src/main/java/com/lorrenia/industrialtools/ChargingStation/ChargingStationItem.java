/*
 * Item form of the charging station block: its tooltip compares the energy saved on the stack with
 * the configured capacity, and placing it pushes that saved energy into the new station's block
 * entity. Both paths read the integer under the "Energy" key and count a stack with no data as
 * holding 0.
 */
package com.lorrenia.industrialtools.ChargingStation;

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

public class ChargingStationItem extends BlockItem {

    public ChargingStationItem(Item.Properties properties) {
        super(Registration.CHARGING_STATION.get(), properties);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
        super.m_7373_(stack, worldIn, tooltip, flagIn);

        // A stack without data counts as 0, so a fresh item gets no energy line at all.
        int power = stack.m_41783_() == null ? 0 : stack.m_41783_().m_128451_("Energy");

        if (power != 0) tooltip.add(
                Component.m_237110_("it.energy",
                        NumberingDisplay.withSuffix(power),
                        NumberingDisplay.withSuffix(ChargingStationConfig.CAPACITY.get())
                ).m_130940_(ChatFormatting.GREEN)
        );
    }

    @Override
    protected boolean m_7274_(BlockPos pos, Level worldIn, @Nullable Player player, ItemStack stack, BlockState state) {
        BlockEntity te = worldIn.m_7702_(pos);

        // The energy is pushed before the base placement call returns; false asks for a real
        // transfer rather than a simulated one. Any other kind of block entity at pos is left
        // untouched.
        if (te instanceof ChargingStationBlockEntity station) station.energyStorage.receiveEnergy(
                stack.m_41783_() == null ? 0 : stack.m_41783_().m_128451_("Energy"),
                false
        );

        return super.m_7274_(pos, worldIn, player, stack, state);
    }
}
