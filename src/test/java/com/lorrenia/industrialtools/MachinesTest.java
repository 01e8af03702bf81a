/*
 * Drives each machine through ticks in its own Host world and checks stored energy, fuel use, burn
 * counters, crafting and persistence. Tests place machines at POS or at separate positions, then
 * insert stacks through the item capability. They read results through the energy capability or a
 * menu opened from the block entity. Battery supplies an energy-holding item for charging, and the
 * config test changes a static value shared by all generators and restores it in a finally block.
 * The counters show a pattern: the tick that takes fuel does not yet generate, so generators
 * report n−1 burning ticks after n ticks.
 */
package com.lorrenia.industrialtools;

import static com.lorrenia.industrialtools.Host.energy;
import static com.lorrenia.industrialtools.Host.items;
import static com.lorrenia.industrialtools.Host.setEnergy;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorrenia.industrialtools.BasicCoalGenerator.BasicCoalGeneratorBlockContainer;
import com.lorrenia.industrialtools.BasicCoalGenerator.BasicCoalGeneratorConfig;
import com.lorrenia.industrialtools.ChargingStation.ChargingStationBlockContainer;
import com.lorrenia.industrialtools.EliteCoalGenerator.EliteCoalGeneratorBlockContainer;
import com.lorrenia.industrialtools.NanoInfusingStation.NanoInfusingStationBlockContainer;
import com.lorrenia.industrialtools.Setup.Registration;

import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.EnergyStorage;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.items.IItemHandlerModifiable;
import org.junit.jupiter.api.Test;

class MachinesTest {
    /**
     * The second machine in a test goes to another position so the two never overwrite each other.
     */
    private static final BlockPos POS = new BlockPos(0, 64, 0);

    /**
     * JUnit creates a new instance per test method by default, so every test gets a fresh Host, a
     * freshly loaded mod and an empty level.
     */
    private final Host host = new Host();

    /** An item of another mod that holds energy. */
    static class Battery extends Item {
        Battery() {
            super(new Item.Properties());
        }

        @Override
        public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundTag nbt) {
            // Capacity, receive and extract are all 10_000, so the battery never limits a single
            // charging step; the 5000 seen below comes from the station. One storage is created
            // per initCapabilities call, that is per stack.
            LazyOptional<IEnergyStorage> energy = LazyOptional.of(() -> new EnergyStorage(10_000, 10_000, 10_000));
            return new ICapabilityProvider() {
                @Override
                public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
                    // Every capability other than energy comes back empty, so the station can only
                    // recognise this item by its energy capability.
                    return cap == ForgeCapabilities.ENERGY ? energy.cast() : LazyOptional.empty();
                }
            };
        }
    }

    @Test
    void basicGeneratorBurnsCoalLightsUpAndPowersItsNeighbour() {
        BlockEntity generator = host.place(Registration.BASIC_COAL_GENERATOR.get(), POS);
        // The station sits directly east of the generator, which is the neighbour the generator
        // pushes energy into.
        BlockEntity station = host.place(Registration.CHARGING_STATION.get(), POS.m_121945_(Direction.EAST));
        items(generator).insertItem(0, new ItemStack(Items.f_42413_), false);

        // One tick takes the fuel out of slot 0 and sets the block state property read below to
        // true, but produces no energy yet.
        host.tick(1);
        assertTrue(items(generator).getStackInSlot(0).m_41619_());
        assertTrue(host.level.m_8055_(POS).m_61143_(BlockStateProperties.f_61448_));
        host.tick(10);
        // Ten burning ticks at 60 each; all but this tick's share already went to the station.
        assertEquals(60, energy(generator).getEnergyStored());
        assertEquals(540, energy(station).getEnergyStored());
    }

    @Test
    void changedConfigValueChangesWhatTheGeneratorMakes() {
        // RFPERTICK is static and shared by every generator, so it is set before placing, and the
        // finally block puts back the default of 60 for later tests.
        BasicCoalGeneratorConfig.RFPERTICK.set(100);
        try {
            BlockEntity generator = host.place(Registration.BASIC_COAL_GENERATOR.get(), POS);
            items(generator).insertItem(0, new ItemStack(Items.f_42413_), false);
            host.tick(11);
            // Eleven ticks with no neighbour: the first takes the fuel and ten produce 100 each,
            // so 10 × 100 = 1000 stays in storage.
            assertEquals(1000, energy(generator).getEnergyStored());
        } finally {
            BasicCoalGeneratorConfig.RFPERTICK.set(60);
        }
    }

    @Test
    void advancedAndEliteGeneratorsBurnEachSlotOnItsOwn() {
        BlockEntity advanced = host.place(Registration.ADVANCED_COAL_GENERATOR.get(), POS);
        BlockEntity elite = host.place(Registration.ELITE_COAL_GENERATOR.get(), new BlockPos(10, 64, 0));
        // Two items in slot 0; after five ticks slot 0 is still burning its first item when slot 1
        // gets fuel.
        items(advanced).insertItem(0, new ItemStack(Items.f_42413_, 2), false);
        host.tick(5);
        // Slot two starts on its own while slot one still burns.
        items(advanced).insertItem(1, new ItemStack(Items.f_42414_), false);
        for (int slot = 0; slot < 4; slot++) {
            items(elite).insertItem(slot, new ItemStack(Items.f_42413_, 2), false);
        }
        // This tick takes the second item from advanced slot 0 and the first from advanced slot 1
        // and from each elite slot, leaving the counts checked below.
        host.tick(1);
        assertEquals(1, items(advanced).getStackInSlot(0).m_41613_());
        assertTrue(items(advanced).getStackInSlot(1).m_41619_());
        for (int slot = 0; slot < 4; slot++) {
            assertEquals(1, items(elite).getStackInSlot(slot).m_41613_());
        }
        // Only one tick's increase is measured, because slot 0 has already been generating for
        // several ticks.
        int advancedBefore = energy(advanced).getEnergyStored();
        host.tick(1);
        // Both slots burn at once, so one tick adds 2 × 90 = 180; the elite's four slots each give
        // 120 on their first generating tick, 4 × 120 = 480.
        assertEquals(advancedBefore + 2 * 90, energy(advanced).getEnergyStored());
        assertEquals(4 * 120, energy(elite).getEnergyStored());
    }

    @Test
    void generatorFuelRules() {
        BlockEntity generator = host.place(Registration.BASIC_COAL_GENERATOR.get(), POS);
        ServerPlayer player = host.playerAt(0, 64, 0);
        IItemHandlerModifiable slots = items(generator);

        // Not fuel: refused by the slot, and never burnt when put there directly.
        assertEquals(1, slots.insertItem(0, new ItemStack(Items.f_42415_), false).m_41613_());
        // setStackInSlot skips the slot's insertion check, so this shows that the burn logic
        // itself also refuses the item: five ticks leave it in place with zero energy.
        slots.setStackInSlot(0, new ItemStack(Items.f_42415_));
        host.tick(5);
        assertEquals(1, slots.getStackInSlot(0).m_41613_());
        assertEquals(0, energy(generator).getEnergyStored());

        // A full generator keeps its fuel.
        setEnergy(generator, 500_000);
        // 500_000 is the basic generator's default capacity; at full storage the fuel stays and
        // the lit property remains false.
        slots.setStackInSlot(0, new ItemStack(Items.f_42413_));
        host.tick(5);
        assertEquals(1, slots.getStackInSlot(0).m_41613_());
        assertFalse(host.level.m_8055_(POS).m_61143_(BlockStateProperties.f_61448_));

        // A coal block burns nine times as long as a coal.
        setEnergy(generator, 0);
        // With storage emptied, one tick starts burning the item, and the menu then reports its
        // 600-tick burn, the config's Ticks per coal.
        host.tick(1);
        BasicCoalGeneratorBlockContainer menu = (BasicCoalGeneratorBlockContainer) ((net.minecraft.world.MenuProvider) generator).m_7208_(1, player.getInventory(), player);
        assertEquals(600, menu.getMaxBurn());
        // Six hundred more ticks finish that burn, so the next item starts a fresh burn whose
        // total the menu reports as 5400, that is 9 × 600.
        host.tick(600);
        slots.setStackInSlot(0, new ItemStack(Items.f_42200_));
        host.tick(1);
        assertEquals(5400, menu.getMaxBurn());
    }

    @Test
    void chargingStationBurnsFuelHandsBackTheBucketAndChargesAnItem() {
        BlockEntity station = host.place(Registration.CHARGING_STATION.get(), POS);
        items(station).insertItem(0, new ItemStack(Items.f_42413_), false);
        // Forty ticks outlast the 32-tick burn, so the whole 32 × 625 = 20_000 is stored and
        // nothing more.
        host.tick(40);
        // A coal burns 1600 / 50 = 32 ticks of 625.
        assertEquals(20_000, energy(station).getEnergyStored());

        // The item is replaced in the same slot by f_42446_ after one tick, and that tick adds
        // 625, giving 20_625.
        items(station).insertItem(0, new ItemStack(Items.f_42448_), false);
        host.tick(1);
        assertSame(Items.f_42446_, items(station).getStackInSlot(0).m_41720_());
        assertEquals(20_625, energy(station).getEnergyStored());

        // In one tick the battery takes 5000, the station's Charge default, while the station
        // still gains 625 from fuel: 20_625 + 625 − 5000 = 16_250.
        ItemStack battery = new ItemStack(new Battery());
        items(station).insertItem(1, battery, false);
        host.tick(1);
        IEnergyStorage charged = items(station).getStackInSlot(1).getCapability(ForgeCapabilities.ENERGY).orElse(null);
        assertEquals(5000, charged.getEnergyStored());
        assertEquals(20_625 + 625 - 5000, energy(station).getEnergyStored());
    }

    @Test
    void nanoStationTurnsACoalChunkIntoADiamondAndResetsWithoutEnergy() {
        BlockEntity station = host.place(Registration.NANO_INFUSING_STATION.get(), POS);
        ServerPlayer player = host.playerAt(0, 64, 0);
        // The menu is opened before any work so it can later report crafting state and progress.
        NanoInfusingStationBlockContainer menu = (NanoInfusingStationBlockContainer) ((net.minecraft.world.MenuProvider) station).m_7208_(1, player.getInventory(), player);
        setEnergy(station, 5000);
        items(station).insertItem(0, new ItemStack(Registration.COAL_CHUNK.get(), 2), false);

        // After 77 ticks there is no output and no energy spent; the 78th tick finishes the craft,
        // taking one chunk and the whole 1350 cost at once.
        host.tick(77);
        assertTrue(items(station).getStackInSlot(1).m_41619_());
        assertEquals(5000, energy(station).getEnergyStored());
        host.tick(1);
        assertSame(Items.f_42415_, items(station).getStackInSlot(1).m_41720_());
        assertEquals(1, items(station).getStackInSlot(0).m_41613_());
        assertEquals(5000 - 1350, energy(station).getEnergyStored());

        // Ten ticks into the second craft; the stored energy is then set to 1349, one below the
        // 1350 cost.
        host.tick(10);
        assertTrue(menu.isCrafting());
        setEnergy(station, 1349);
        // A single tick below the cost stops the craft and resets its progress to 0.
        host.tick(1);
        assertFalse(menu.isCrafting());
        assertEquals(0, menu.getScaledProgress());
    }

    @Test
    void energyIsSavedWithTheMachineAndOfferedEnergyIsCapped() {
        BlockEntity generator = host.place(Registration.BASIC_COAL_GENERATOR.get(), POS);
        setEnergy(generator, 1234);
        // The saved tag is taken before the block at POS is replaced, so the reload below starts
        // from a new block entity that gets only what the tag holds.
        CompoundTag saved = generator.m_187482_();
        host.level.m_7731_(POS, Blocks.f_50016_.m_49966_(), 3);
        BlockEntity loaded = host.place(Registration.BASIC_COAL_GENERATOR.get(), POS);
        loaded.m_142466_(saved);
        assertEquals(1234, energy(loaded).getEnergyStored());

        // Generators take no energy from outside.
        assertFalse(energy(loaded).canReceive());
        // Offered energy is refused outright: canReceive is false and 1000 offered gives 0
        // accepted.
        assertEquals(0, energy(loaded).receiveEnergy(1000, false));

        IEnergyStorage station = energy(host.place(Registration.NANO_INFUSING_STATION.get(), new BlockPos(5, 64, 5)));
        // A simulated offer reports 2500, the nano station's per-call limit, and stores nothing.
        assertEquals(2500, station.receiveEnergy(10_000, true));
        assertEquals(0, station.getEnergyStored());
        // Forty calls of 2500 reach the 100_000 capacity exactly; the 41st adds nothing, and so
        // does the final call checked below.
        for (int i = 0; i < 41; i++) {
            station.receiveEnergy(10_000, false);
        }
        assertEquals(100_000, station.getEnergyStored());
        assertEquals(0, station.receiveEnergy(10_000, false));
    }

    @Test
    void aReloadedMachineKeepsTheTotalOfTheFuelItIsBurning() {
        ServerPlayer player = host.playerAt(0, 64, 0);
        BlockEntity station = host.place(Registration.CHARGING_STATION.get(), POS);
        BlockEntity elite = host.place(Registration.ELITE_COAL_GENERATOR.get(), new BlockPos(10, 64, 0));
        items(station).insertItem(0, new ItemStack(Items.f_42413_), false);
        items(elite).insertItem(0, new ItemStack(Items.f_42413_), false);
        // Five ticks. The station counter shows 27 = 32 − 5, while the elite shows 596 = 600 − 4,
        // because its fuel-taking tick does not count down.
        host.tick(5);

        // The copy is loaded from the original's saved tag, so its menu reports the remaining
        // count and the total burn restored from that tag.
        BlockEntity stationCopy = host.place(Registration.CHARGING_STATION.get(), new BlockPos(0, 64, 10));
        stationCopy.m_142466_(station.m_187482_());
        ChargingStationBlockContainer stationMenu = (ChargingStationBlockContainer) ((MenuProvider) stationCopy).m_7208_(1, player.getInventory(), player);
        assertEquals(27, stationMenu.getCounter());
        assertEquals(32, stationMenu.getMaxBurn());

        BlockEntity eliteCopy = host.place(Registration.ELITE_COAL_GENERATOR.get(), new BlockPos(10, 64, 10));
        eliteCopy.m_142466_(elite.m_187482_());
        EliteCoalGeneratorBlockContainer eliteMenu = (EliteCoalGeneratorBlockContainer) ((MenuProvider) eliteCopy).m_7208_(2, player.getInventory(), player);
        assertEquals(596, eliteMenu.getCounterOne());
        assertEquals(600, eliteMenu.getMaxBurnOne());
    }

    @Test
    void aBrokenNanoStationTakesNoMoreEnergy() {
        BlockEntity station = host.place(Registration.NANO_INFUSING_STATION.get(), POS);
        // The capability is obtained while the station exists; after the block is replaced, the
        // same LazyOptional reports absent, so a holder cannot keep pushing energy into a removed
        // machine.
        LazyOptional<IEnergyStorage> cached = station.getCapability(ForgeCapabilities.ENERGY);
        host.level.m_7731_(POS, Blocks.f_50016_.m_49966_(), 3);
        assertFalse(cached.isPresent());
    }

    @Test
    void breakingAMachineSpillsItsInventory() {
        BlockEntity elite = host.place(Registration.ELITE_COAL_GENERATOR.get(), POS);
        for (int slot = 0; slot < 4; slot++) {
            // Four slots of 40 each give 160 items in total.
            items(elite).insertItem(slot, new ItemStack(Items.f_42414_, 40), false);
        }
        host.level.m_7731_(POS, Blocks.f_50016_.m_49966_(), 3);
        assertNull(host.level.m_7702_(POS));
        // The cast assumes every entity in the level is an item entity, which holds because this
        // test adds no player.
        List<ItemStack> dropped = host.level.getEntities().stream().map(e -> ((ItemEntity) e).getItem()).toList();
        assertEquals(160, dropped.stream().mapToInt(ItemStack::m_41613_).sum());
        assertTrue(dropped.stream().allMatch(stack -> stack.m_41720_() == Items.f_42414_));
    }
}
