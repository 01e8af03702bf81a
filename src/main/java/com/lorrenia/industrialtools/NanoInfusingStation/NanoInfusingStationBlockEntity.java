/*
 * Runs a single-recipe machine. Each server tick it checks for a coal chunk in slot 0, room in
 * output slot 1 and at least ENERGY_REQ stored energy, and advances progress while all three hold.
 * On reaching maxProgress it turns one chunk into one output item and takes the energy. The item
 * handler, energy storage and progress counters reach the menu through capabilities and
 * ContainerData. All three are written to one tag that serves both saving and client sync.
 */
package com.lorrenia.industrialtools.NanoInfusingStation;

import com.lorrenia.industrialtools.Energy.CustomEnergyStorage;
import com.lorrenia.industrialtools.Setup.Registration;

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
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.Nullable;

public class NanoInfusingStationBlockEntity extends BlockEntity implements MenuProvider {

    /**
     * Four slots, but only slot 0 (input) and slot 1 (output) are read or written here.
     */
    private final ItemStackHandler itemHandler = createHandler();
    private LazyOptional<IItemHandler> handler = LazyOptional.of(() -> itemHandler);

    final CustomEnergyStorage energyStorage = createEnergy();
    private LazyOptional<IEnergyStorage> energy = LazyOptional.of(() -> energyStorage);
    /**
     * Live view over progress (index 0) and maxProgress (index 1), handed to each menu opened from
     * this entity; unknown indices read as 0 and ignore writes.
     */
    ContainerData data;

    private int progress = 0;
    /**
     * Ticks needed per craft. With the default 78, a craft takes 78 qualifying ticks in a row,
     * since any tick that fails the checks resets progress to 0.
     */
    private int maxProgress = 78;
    /**
     * Energy taken once per finished craft, not per tick; it is also the minimum stored amount for
     * progress to advance.
     */
    private static final int ENERGY_REQ = 1350;

    private ItemStackHandler createHandler() {
        return new ItemStackHandler(4) {
            @Override
            protected void onContentsChanged(int slot) {
                m_6596_();
            }
        };
    }

    public NanoInfusingStationBlockEntity(BlockPos pos, BlockState state) {
        super(Registration.NANO_INFUSING_STATION_BE.get(), pos, state);
        data = new ContainerData() {
            @Override
            public int m_6413_(int index) {
                return switch (index) {
                    case 0 -> NanoInfusingStationBlockEntity.this.progress;
                    case 1 -> NanoInfusingStationBlockEntity.this.maxProgress;
                    default -> 0;
                };
            }

            @Override
            public void m_8050_(int index, int value) {
                switch (index) {
                    case 0:
                        NanoInfusingStationBlockEntity.this.progress = value;
                        break;
                    case 1:
                        NanoInfusingStationBlockEntity.this.maxProgress = value;
                        break;
                }
            }

            @Override
            public int m_6499_() {
                return 2;
            }
        };
    }

    @Override
    public Component m_5446_() {
        return Component.m_237113_("nano_infusing_station");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
        // The menu gets this entity and the live data object, so on the server it reads the real
        // progress values directly.
        return new NanoInfusingStationBlockContainer(id, inventory, this, data);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        if (tag.m_128441_("Inventory")) {
            itemHandler.deserializeNBT(tag.m_128469_("Inventory"));
        }
        if (tag.m_128441_("Energy")) {
            energyStorage.deserializeNBT(tag.m_128469_("Energy"));
        }
        // Missing keys leave the current values in place, so a tag without "Info" keeps the field
        // defaults (progress 0, maxProgress 78).
        if (tag.m_128441_("Info")) {
            progress = tag.m_128469_("Info").m_128451_("progress");
        }
        if (tag.m_128441_("Info")) {
            maxProgress = tag.m_128469_("Info").m_128451_("maxProgress");
        }
        super.m_142466_(tag);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        handler.invalidate();
        energy.invalidate();
    }

    @Override
    public void m_183515_(CompoundTag tag) {
        tag.m_128365_("Inventory", itemHandler.serializeNBT());
        tag.m_128365_("Energy", energyStorage.serializeNBT());

        CompoundTag infoTag = new CompoundTag();
        infoTag.m_128405_("progress", this.progress);
        infoTag.m_128405_("maxProgress", this.maxProgress);
        tag.m_128365_("Info", infoTag);
    }

    /**
     * Wraps each handler slot's stack in a temporary container and hands it to Containers.m_19002_
     * at this entity's level and position.
     */
    public void drops() {
        SimpleContainer inventory = new SimpleContainer(itemHandler.getSlots());
        for (int i = 0; i < itemHandler.getSlots(); i++) {
            inventory.m_6836_(i, itemHandler.getStackInSlot(i));
        }
        Containers.m_19002_(this.f_58857_, this.f_58858_, inventory);
    }

    public void tickServer() {
        if (this.f_58857_.m_5776_()) {
            return;
        }

        // Both checks run every tick with the non-short-circuit &; neither has side effects, so
        // the result equals &&.
        if(hasRecipe() & hasEnoughEnergy()){
            progress++;
            m_6596_();
            // Example: progress reaches 78 on the 78th qualifying tick, craftItem resets it to 0,
            // then 1350 energy is consumed. The energy check above already guaranteed at least
            // 1350 is stored.
            if(progress >= maxProgress) {
                craftItem();
                extractEnergy();
            }
        } else {
            // Any missing input, full or mismatched output, or energy shortfall discards
            // accumulated progress.
            resetProgress();
            m_6596_();
        }

        BlockState blockState = f_58857_.m_8055_(f_58858_);
        // The boolean state property f_61448_ tracks whether progress is above 0. It is written
        // only when it differs, avoiding a block update on every tick.
        if ((blockState.m_61143_(BlockStateProperties.f_61448_)) != (progress > 0)) {
            f_58857_.m_7731_(f_58858_, blockState.m_61124_(BlockStateProperties.f_61448_, progress > 0), 3);
        }
    }

    private void extractEnergy() {
        this.energyStorage.consumeEnergy(ENERGY_REQ);
    }

    private boolean hasEnoughEnergy() {
        return this.energyStorage.getEnergyStored() >= ENERGY_REQ;
    }

    private void resetProgress() {
        this.progress = 0;
    }

    private void craftItem() {
        if(hasRecipe()) {
            itemHandler.extractItem(0, 1, false);
            // Builds a replacement stack one larger than the current output count, e.g. 5 becomes
            // 6 and an empty slot (count 0) becomes 1. This relies on hasRecipe having confirmed
            // the slot is empty or holds the same item.
            itemHandler.setStackInSlot(1, new ItemStack(Items.f_42415_,
                    itemHandler.getStackInSlot(1).m_41613_() + 1));

            resetProgress();
        }
    }

    private boolean hasRecipe() {
        SimpleContainer inventory = new SimpleContainer(itemHandler.getSlots());
        for (int i = 0; i < itemHandler.getSlots(); i++) {
            inventory.m_6836_(i, itemHandler.getStackInSlot(i));
        }

        boolean hasCoalChunkInFirstSlot = itemHandler.getStackInSlot(0).m_41720_() == Registration.COAL_CHUNK.get();

        return hasCoalChunkInFirstSlot && canInsertAmountIntoOutputSlot(inventory) &&
                canInsertItemIntoOutputSlot(inventory, new ItemStack(Items.f_42415_, 1));
    }

    private boolean canInsertItemIntoOutputSlot(SimpleContainer inventory, ItemStack stack) {
        return inventory.m_8020_(1).m_41720_() == stack.m_41720_() || inventory.m_8020_(1).m_41619_();
    }

    private boolean canInsertAmountIntoOutputSlot(SimpleContainer inventory) {
        // The count must be strictly below the stack's max size, so at least one more item fits; a
        // slot at 64 with a max of 64 fails.
        return inventory.m_8020_(1).m_41741_() > inventory.m_8020_(1).m_41613_();
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195642_(this, entity -> this.m_5995_());
    }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag compoundTag = new CompoundTag();
        // Reuses the save method, so the sync tag carries the full inventory, energy and progress;
        // handleUpdateTag and onDataPacket feed it back through the load method on the client.
        m_183515_(compoundTag);
        return compoundTag;
    }

    @Override
    public void handleUpdateTag(CompoundTag tag) {
        m_142466_(tag);
    }

    @Override
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt) {
        m_142466_(pkt.m_131708_());
    }

    private CustomEnergyStorage createEnergy() {
        // Capacity and receive rate come from the server config and are read once, when this
        // entity is created.
        return new CustomEnergyStorage(NanoInfusingStationConfig.CAPACITY.get(), NanoInfusingStationConfig.RECEIVE_ENERGY.get()) {
            @Override
            protected void onEnergyChanged() {
                m_6596_();
            }
        };
    }

    @Nonnull
    @Override
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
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
        return getUpdatePacket();
    }
}
