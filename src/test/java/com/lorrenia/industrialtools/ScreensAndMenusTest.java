/*
 * Checks machine screens, menus and block items as a player sees them. open places a block,
 * right-clicks it and returns the screen the client then shows. render clears the screen's drawn
 * list, renders once with the mouse at an offset from the panel's top-left corner, and returns a
 * copy of the lines recorded. Menu checks use the player's f_36096_ menu for stack moves, slot
 * acceptance, counter broadcast and the distance check. Block item checks cover the energy tooltip
 * and the energy a placed block takes from its stack.
 */
package com.lorrenia.industrialtools;

import static com.lorrenia.industrialtools.Host.energy;
import static com.lorrenia.industrialtools.Host.items;
import static com.lorrenia.industrialtools.Host.setEnergy;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorrenia.industrialtools.AdvancedCoalGenerator.AdvancedCoalGeneratorBlockScreen;
import com.lorrenia.industrialtools.BasicCoalGenerator.BasicCoalGeneratorBlockContainer;
import com.lorrenia.industrialtools.BasicCoalGenerator.BasicCoalGeneratorBlockScreen;
import com.lorrenia.industrialtools.ChargingStation.ChargingStationBlockScreen;
import com.lorrenia.industrialtools.EliteCoalGenerator.EliteCoalGeneratorBlockScreen;
import com.lorrenia.industrialtools.NanoInfusingStation.NanoInfusingStationBlockScreen;
import com.lorrenia.industrialtools.Setup.Registration;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import org.junit.jupiter.api.Test;

class ScreensAndMenusTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);

    private final Host host = new Host();
    /**
     * Standing at z 2.5 keeps the player within reach of POS and of the blocks opened at x 3 and x
     * −3.
     */
    private final ServerPlayer player = host.playerAt(0.5, 64, 2.5);

    private AbstractContainerScreen<?> open(Block block, BlockPos pos) {
        host.place(block, pos);
        host.use(player, pos);
        return (AbstractContainerScreen<?>) Minecraft.getInstance().screen;
    }

    private static List<String> render(AbstractContainerScreen<?> screen, int offsetX, int offsetY) {
        // Clearing first means each call returns only this render's lines, and the copy stays
        // fixed if the screen renders again.
        screen.drawn.clear();
        // The panel is 176 by 166 and centred, so its left edge is (width − 176) / 2; the offsets
        // are relative to that corner, for example 118 + 5 = 123 pixels in for the basic
        // generator's bar.
        screen.m_6305_(new PoseStack(), (screen.f_96543_ - 176) / 2 + offsetX, (screen.f_96544_ - 166) / 2 + offsetY, 0);
        return new ArrayList<>(screen.drawn);
    }

    @Test
    void eachScreenDrawsItsEnergyBarAndShowsEnergyOnlyOverIt() {
        // barX is the bar's left edge in panel pixels, and capacity is the machine's default
        // config capacity.
        record Machine(Block block, Class<?> screen, int barX, int capacity) {
        }
        List<Machine> machines = List.of(
                new Machine(Registration.BASIC_COAL_GENERATOR.get(), BasicCoalGeneratorBlockScreen.class, 118, 500_000),
                new Machine(Registration.ADVANCED_COAL_GENERATOR.get(), AdvancedCoalGeneratorBlockScreen.class, 133, 1_000_000),
                new Machine(Registration.ELITE_COAL_GENERATOR.get(), EliteCoalGeneratorBlockScreen.class, 133, 1_500_000),
                new Machine(Registration.CHARGING_STATION.get(), ChargingStationBlockScreen.class, 133, 1_000_000),
                new Machine(Registration.NANO_INFUSING_STATION.get(), NanoInfusingStationBlockScreen.class, 133, 100_000));
        for (Machine machine : machines) {
            AbstractContainerScreen<?> screen = open(machine.block(), POS);
            assertInstanceOf(machine.screen(), screen);
            // A quarter of capacity gives a tooltip such as 125000/500000 for the basic generator.
            setEnergy(host.level.m_7702_(POS), machine.capacity() / 4);
            String name = machine.screen().getSimpleName();

            // The mouse sits 5 pixels inside the bar's left edge at height 40; 2 pixels left of
            // that edge no tooltip line may appear.
            List<String> over = render(screen, machine.barX() + 5, 40);
            assertTrue(over.stream().anyMatch(line -> line.endsWith("from 176,47 size 30x16")), name + " " + over);
            assertTrue(over.contains("tooltip at " + (machine.barX() + 5) + ",40: " + machine.capacity() / 4 + "/" + machine.capacity() + " RF/FE"), name + " " + over);
            assertTrue(render(screen, machine.barX() - 2, 40).stream().noneMatch(line -> line.startsWith("tooltip")), name);
        }

        // The nano station's arrow grows with progress: 39 of 78 ticks is 13 of 26 pixels.
        AbstractContainerScreen<?> nano = open(Registration.NANO_INFUSING_STATION.get(), POS);
        // The station is left to run 39 ticks, half of the 78-tick craft.
        items(host.level.m_7702_(POS)).insertItem(0, new ItemStack(Registration.COAL_CHUNK.get()), false);
        host.tick(39);
        // The broadcast copies progress to the client menu the screen draws from; without it the
        // arrow would stay at its old length.
        player.f_36096_.m_38946_();
        assertTrue(render(nano, 0, 0).stream().anyMatch(line -> line.endsWith("from 206,0 size 28x13")));
    }

    @Test
    void menusMoveStacksByTheirSlotRulesAndSyncCounters() {
        AbstractContainerScreen<?> screen = open(Registration.BASIC_COAL_GENERATOR.get(), POS);
        AbstractContainerMenu server = player.f_36096_;
        Inventory inventory = player.getInventory();

        // Inventory index 9 is also menu index 9, because player slots fill menu indices 0–35 and
        // the machine's slot is 36.
        inventory.m_6836_(9, new ItemStack(Items.f_42413_, 10));
        server.m_7648_(player, 9);
        assertEquals(10, server.f_38839_.get(36).m_7993_().m_41613_());
        assertTrue(inventory.m_8020_(9).m_41619_());
        // Moving back from slot 36 places the stack at inventory index 0.
        server.m_7648_(player, 36);
        assertTrue(server.f_38839_.get(36).m_7993_().m_41619_());
        assertEquals(10, inventory.m_8020_(0).m_41613_());

        inventory.m_6836_(9, new ItemStack(Items.f_42415_));
        // A refused item stays at index 9 and the move returns an empty stack.
        assertTrue(server.m_7648_(player, 9).m_41619_(), "a diamond is no fuel");
        assertEquals(1, inventory.m_8020_(9).m_41613_());

        // Counters reach the client menu once the server broadcasts them.
        items(host.level.m_7702_(POS)).insertItem(0, new ItemStack(Items.f_42413_), false);
        // Three ticks give 598 = 600 − 2, because the fuel-taking tick does not count down.
        host.tick(3);
        server.m_38946_();
        BasicCoalGeneratorBlockContainer client = (BasicCoalGeneratorBlockContainer) screen.getMenu();
        assertEquals(598, client.getCounter());
        assertEquals(600, client.getMaxBurn());

        assertTrue(server.m_6875_(player));
        // Moving to z 9 puts the player out of range; the position is then restored so the later
        // opens pass the same check.
        player.setPos(0.5, 64, 9);
        assertFalse(server.m_6875_(player), "more than 8 blocks away");

        player.setPos(0.5, 64, 2.5);
        open(Registration.CHARGING_STATION.get(), new BlockPos(3, 64, 0));
        AbstractContainerMenu charging = player.f_36096_;
        // Slot 37 refuses f_42413_ yet accepts the Battery, whose only capability is energy.
        assertTrue(charging.f_38839_.get(36).m_5857_(new ItemStack(Items.f_42448_)));
        assertFalse(charging.f_38839_.get(36).m_5857_(new ItemStack(Items.f_42415_)));
        assertTrue(charging.f_38839_.get(37).m_5857_(new ItemStack(new MachinesTest.Battery())));
        assertFalse(charging.f_38839_.get(37).m_5857_(new ItemStack(Items.f_42413_)));

        open(Registration.NANO_INFUSING_STATION.get(), new BlockPos(-3, 64, 0));
        AbstractContainerMenu nano = player.f_36096_;
        // Slot 37 of the nano station refuses insertion even of the recipe's output item.
        assertTrue(nano.f_38839_.get(36).m_5857_(new ItemStack(Registration.COAL_CHUNK.get())));
        assertFalse(nano.f_38839_.get(36).m_5857_(new ItemStack(Items.f_42413_)));
        assertFalse(nano.f_38839_.get(37).m_5857_(new ItemStack(Items.f_42415_)));
    }

    @Test
    void blockItemsShowAndHandOnTheirEnergy() {
        Item item = Registration.CHARGING_STATION_ITEM.get();
        ItemStack stack = new ItemStack(item);
        List<Component> tooltip = new ArrayList<>();
        // The tooltip list is never cleared, so the single line asserted later also proves the
        // first call added nothing; 8000 of 1_000_000 shows as 8.0k/1.0M.
        item.m_7373_(stack, host.level, tooltip, TooltipFlag.Default.NORMAL);
        assertTrue(tooltip.isEmpty());
        stack.m_41784_().m_128405_("Energy", 8000);
        item.m_7373_(stack, host.level, tooltip, TooltipFlag.Default.NORMAL);
        assertEquals(List.of("Energy: 8.0k/1.0M FE"), tooltip.stream().map(Component::getString).toList());

        // Placing takes what the receive limit allows: 5000 for the station, none for a generator.
        ((BlockItem) item).place(host.level, POS, player, stack);
        // The 8000 on the stack is cut to 5000, the station's Receive energy default.
        assertEquals(5000, energy(host.level.m_7702_(POS)).getEnergyStored());
        ItemStack generator = new ItemStack(Registration.COALGENERATOR_ITEM.get());
        generator.m_41784_().m_128405_("Energy", 8000);
        ((BlockItem) generator.m_41720_()).place(host.level, new BlockPos(3, 64, 0), player, generator);
        BlockEntity placed = host.level.m_7702_(new BlockPos(3, 64, 0));
        // Checking the block entity type makes sure the zero really comes from a generator and not
        // from another block.
        assertSame(Registration.COALGENERATOR_BE.get(), placed.m_58903_());
        assertEquals(0, energy(placed).getEnergyStored());
    }
}
