/*
 * Burns fuel from two independent slots into one shared energy storage and pushes that energy to
 * neighbouring block entities. Each server tick, tickServer first sends stored energy out, then
 * runs the burn cycle for slot one and then slot two, and finally sets the block state's f_61448_
 * property to whether either counter is still positive. Items sit in a two-slot ItemStackHandler
 * and energy in a CustomEnergyStorage sized from AdvancedCoalGeneratorConfig.CAPACITY; both go out
 * as capabilities for every side. Counters reach the menu through the ContainerData, and every
 * field is saved under the Inventory, Energy and Info tags, which the update tag and data packet
 * reuse.
 */
package com.lorrenia.industrialtools.AdvancedCoalGenerator;

import com.lorrenia.industrialtools.Energy.CustomEnergyStorage;
import com.lorrenia.industrialtools.Setup.Registration;

import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nonnull;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.Nullable;

public class AdvancedCoalGeneratorBlockEntity extends BlockEntity implements MenuProvider {
    /**
     * Handler slot 0 feeds SlotOne and slot 1 feeds SlotTwo.
     */
    private final ItemStackHandler itemHandler = createHandler();
    private LazyOptional<IItemHandler> handler = LazyOptional.of(() -> itemHandler);
    /**
     * Capacity is read from the config once, when this field is created.
     */
    final CustomEnergyStorage energyStorage = createEnergy();

    private LazyOptional<IEnergyStorage> energy = LazyOptional.of(() -> energyStorage);

    /**
     * Ticks left in slot one's current burn; a positive value means burning. burnTimeOne holds the
     * last fuel time looked up, and maxBurnTimeOne the full length of the current burn, read by
     * the menu as index 1.
     */
    private int CounterOne;
    private int burnTimeOne;

    private int maxBurnTimeOne;

    /**
     * Same three values for slot two, exposed at menu indices 2 and 3.
     */
    private int CounterTwo;
    private int burnTimeTwo;

    private int maxBurnTimeTwo;

    @Override
    public Component m_5446_() {
        return Component.m_237113_("advanced_coal_generator");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory playerInventory, Player player) {
        // The live ContainerData is passed, so the server menu reads these fields directly.
        return new AdvancedCoalGeneratorBlockContainer(id, playerInventory, this, data);
    }

    private ItemStackHandler createHandler() {
        return new ItemStackHandler(2) {
            @Override
            protected void onContentsChanged(int slot) {
                m_6596_();
            }

            @Override
            public boolean isItemValid(int slot, @Nonnull ItemStack stack) {
                // Only three items pass this check; the handler refuses any other stack.
                return stack.m_41720_() == Items.f_42413_
                        || stack.m_41720_() == Items.f_42200_
                        || stack.m_41720_() == Items.f_42414_;
            }
        };
    }

    public AdvancedCoalGeneratorBlockEntity(BlockPos pos, BlockState state) {
        super(Registration.ADVANCED_COALGENERATOR_BE.get(), pos, state);
    }
    /**
     * Exposes four values: counter and max burn for each slot. The burnTime fields are left out,
     * unknown indices read 0, and writes to them are ignored.
     */
    ContainerData data = new ContainerData() {
        @Override
        public int m_6413_(int index) {
            return switch (index) {
                case 0 -> AdvancedCoalGeneratorBlockEntity.this.CounterOne;
                case 1 -> AdvancedCoalGeneratorBlockEntity.this.maxBurnTimeOne;
                case 2 -> AdvancedCoalGeneratorBlockEntity.this.CounterTwo;
                case 3 -> AdvancedCoalGeneratorBlockEntity.this.maxBurnTimeTwo;
                default -> 0;
            };
        }

        @Override
        public void m_8050_(int index, int value) {
            switch (index) {
                case 0 -> AdvancedCoalGeneratorBlockEntity.this.CounterOne = value;
                case 1 -> AdvancedCoalGeneratorBlockEntity.this.maxBurnTimeOne = value;
                case 2 -> AdvancedCoalGeneratorBlockEntity.this.CounterTwo = value;
                case 3 -> AdvancedCoalGeneratorBlockEntity.this.maxBurnTimeTwo = value;
            }
        }

        @Override
        public int m_6499_() {
            return 4;
        }
    };

    @Override
    public void m_7651_() {
        super.m_7651_();
        // Invalidating both optionals keeps holders from reaching the handler or storage after the
        // entity is gone.
        handler.invalidate();
        energy.invalidate();
    }

    public void drops() {
        // Copies both handler stacks into a temporary SimpleContainer, passed to
        // Containers.m_19002_ with this entity's level and position.
        SimpleContainer inventory = new SimpleContainer(itemHandler.getSlots());
        for (int i = 0; i < itemHandler.getSlots(); i++) {
            inventory.m_6836_(i, itemHandler.getStackInSlot(i));
        }
        Containers.m_19002_(this.f_58857_, this.f_58858_, inventory);
    }

    public void tickServer() {
        // Energy goes out before burning, so energy made this tick is not sent until the next
        // tick.
        sendOutPower();
        SlotOne();
        SlotTwo();
        //Make the State powered while either slot is burning.
        BlockState blockState = f_58857_.m_8055_(f_58858_);
        // The state is written only when it differs, so steady running or idling causes no block
        // update.
        if (blockState.m_61143_(BlockStateProperties.f_61448_) != (CounterOne + CounterTwo > 0)) {
            f_58857_.m_7731_(f_58858_, blockState.m_61124_(BlockStateProperties.f_61448_, CounterOne + CounterTwo > 0), 3);
        }
    }

    private void SlotOne() {
        // A burning slot adds RFPERTICK and counts down; on reaching zero the block below tries to
        // refuel in the same tick, so burns chain with no idle tick.
        if (CounterOne > 0) {
            energyStorage.addEnergy(AdvancedCoalGeneratorConfig.RFPERTICK.get());
            CounterOne--;
            m_6596_();
        }
        if (CounterOne <= 0) {
            ItemStack stack = itemHandler.getStackInSlot(0);
            // Any furnace fuel gets its burn time here, then three items override it from config:
            // two get TICKSPERCOAL and Blocks.f_50353_'s item gets nine times that, e.g. 1600
            // becomes 14400 ticks.
            burnTimeOne = ForgeHooks.getBurnTime(stack, RecipeType.f_44108_);
            if (burnTimeOne > 0) {
                if (stack.m_41720_() == Items.f_42413_.m_5456_()) burnTimeOne = AdvancedCoalGeneratorConfig.TICKSPERCOAL.get();
                if (stack.m_41720_() == Items.f_42414_.m_5456_())
                    burnTimeOne = AdvancedCoalGeneratorConfig.TICKSPERCOAL.get();
                if (stack.m_41720_() == Blocks.f_50353_.m_5456_())
                    burnTimeOne = AdvancedCoalGeneratorConfig.TICKSPERCOAL.get() * 9;
                // Don't consume fuel while the energy storage is full.
                if (energyStorage.getEnergyStored() == energyStorage.getMaxEnergyStored()) {
                    // Both branches return without taking an item; the inner one also calls
                    // m_6596_ when stored energy is within CAPACITY.
                    if (energyStorage.getEnergyStored() <= AdvancedCoalGeneratorConfig.CAPACITY.get()) {
                        m_6596_();
                        return;
                    }
                    return;
                }
                // One item is taken only once a burn can start; setting counter and max to the
                // same value lets the menu show progress falling from full to zero.
                itemHandler.extractItem(0, 1, false);
                //counter is current ticks
                CounterOne = burnTimeOne;
                maxBurnTimeOne = burnTimeOne;
                m_6596_();
            }
        }
    }

    private void SlotTwo() {
        // Same cycle as SlotOne on handler slot 1 with its own counters; both add into one
        // storage, so two burning slots add twice RFPERTICK per tick.
        if (CounterTwo > 0) {
            energyStorage.addEnergy(AdvancedCoalGeneratorConfig.RFPERTICK.get());
            CounterTwo--;
            m_6596_();
        }
        if (CounterTwo <= 0) {
            ItemStack stack = itemHandler.getStackInSlot(1);
            burnTimeTwo = ForgeHooks.getBurnTime(stack, RecipeType.f_44108_);
            if (burnTimeTwo > 0) {
                if (stack.m_41720_() == Items.f_42413_.m_5456_()) burnTimeTwo = AdvancedCoalGeneratorConfig.TICKSPERCOAL.get();
                if (stack.m_41720_() == Items.f_42414_.m_5456_())
                    burnTimeTwo = AdvancedCoalGeneratorConfig.TICKSPERCOAL.get();
                if (stack.m_41720_() == Blocks.f_50353_.m_5456_())
                    burnTimeTwo = AdvancedCoalGeneratorConfig.TICKSPERCOAL.get() * 9;
                if (energyStorage.getEnergyStored() == energyStorage.getMaxEnergyStored()) {
                    if (energyStorage.getEnergyStored() <= AdvancedCoalGeneratorConfig.CAPACITY.get()) {
                        m_6596_();
                        return;
                    }
                    return;
                }
                itemHandler.extractItem(1, 1, false);
                CounterTwo = burnTimeTwo;
                maxBurnTimeTwo = burnTimeTwo;
                m_6596_();

            }
        }
    }

    private void sendOutPower() {
        // AtomicInteger lets the lambda below lower the remaining amount, since locals captured by
        // lambdas must be effectively final.
        AtomicInteger capacity = new AtomicInteger(energyStorage.getEnergyStored());
        if (capacity.get() > 0) {
            for (Direction direction : Direction.values()) {
                BlockEntity be = f_58857_.m_7702_(f_58858_.m_121945_(direction));
                if (be != null) {
                    // For each of the six Direction values the neighbour is asked through the side
                    // from direction.m_122424_(). Each receiver is offered at most SEND and no
                    // more than what remains, e.g. 5000 stored with SEND 1000 leaves 4000 after
                    // the first. A neighbour that can't receive or has no capability is skipped,
                    // and the loop ends once nothing remains.
                    boolean doContinue = be.getCapability(ForgeCapabilities.ENERGY, direction.m_122424_()).map(handler -> {
                        if (handler.canReceive()) {
                            int received = handler.receiveEnergy(Math.min(capacity.get(), AdvancedCoalGeneratorConfig.SEND.get()), false);
                            capacity.addAndGet(-received);
                            // Only the amount actually received is taken from storage, keeping the
                            // stored value and the local count equal.
                            energyStorage.consumeEnergy(received);
                            m_6596_();
                            return capacity.get() > 0;
                        } else {
                            return true;
                        }
                    }).orElse(true);
                    if (!doContinue) {
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        // Each section is optional, so a tag missing Inventory, Energy or Info leaves those fields
        // unchanged.
        if (tag.m_128441_("Inventory")) {
            itemHandler.deserializeNBT(tag.m_128469_("Inventory"));
        }
        if (tag.m_128441_("Energy")) {
            energyStorage.deserializeNBT(tag.m_128469_("Energy"));
        }
        if (tag.m_128441_("Info")) {
            CounterOne = tag.m_128469_("Info").m_128451_("CounterOne");
            burnTimeOne = tag.m_128469_("Info").m_128451_("burnTimeOne");
            // The key getBurnTimeOne holds maxBurnTimeOne; the writer must use the same key, as
            // with getBurnTimeTwo.
            maxBurnTimeOne = tag.m_128469_("Info").m_128451_("getBurnTimeOne");
            CounterTwo = tag.m_128469_("Info").m_128451_("CounterTwo");
            burnTimeTwo = tag.m_128469_("Info").m_128451_("burnTimeTwo");
            maxBurnTimeTwo = tag.m_128469_("Info").m_128451_("getBurnTimeTwo");
        }
        super.m_142466_(tag);
    }

    @Override
    public void m_183515_(CompoundTag tag) {
        // Everything is written, including both burnTime fields that the menu never sees.
        tag.m_128365_("Inventory", itemHandler.serializeNBT());
        tag.m_128365_("Energy", energyStorage.serializeNBT());
        CompoundTag infoTag = new CompoundTag();
        infoTag.m_128405_("CounterOne",CounterOne);
        infoTag.m_128405_("burnTimeOne", burnTimeOne);
        infoTag.m_128405_("getBurnTimeOne", maxBurnTimeOne);
        infoTag.m_128405_("CounterTwo",CounterTwo);
        infoTag.m_128405_("burnTimeTwo", burnTimeTwo);
        infoTag.m_128405_("getBurnTimeTwo", maxBurnTimeTwo);
        tag.m_128365_("Info", infoTag);
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        // The packet carries the tag from m_5995_, which is the full save data, so clients get
        // inventory, energy and counters.
        return ClientboundBlockEntityDataPacket.m_195642_(this, (BlockEntity entity) -> this.m_5995_());
    }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag compoundTag = new CompoundTag();
        this.m_183515_(compoundTag);
        return compoundTag;
    }
    @Override
    public void handleUpdateTag(CompoundTag tag) {
        // Both the update tag and the data packet go through the same loader as saved data.
        this.m_142466_(tag);
    }
    @Override
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt) {
        this.m_142466_(pkt.m_131708_());
    }

    private CustomEnergyStorage createEnergy() {
        // The item handler and this storage both call m_6596_ whenever their contents change.
        return new CustomEnergyStorage(AdvancedCoalGeneratorConfig.CAPACITY.get(), 0) {
            @Override
            protected void onEnergyChanged() {
                m_6596_();
            }
        };
    }

    @Nonnull
    @Override
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
        // The same handler and storage come back for every side, including a null side.
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            return handler.cast();
        }
        if (cap == ForgeCapabilities.ENERGY) {
            return energy.cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public Packet m_58483_() {
        // Routes through getUpdatePacket, so this and direct callers build the same packet.
        return getUpdatePacket();
    }


}
