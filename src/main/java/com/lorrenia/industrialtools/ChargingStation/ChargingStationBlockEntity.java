/*
 * Runs a fuel-burning charging station on the server. Each tick tryBurn adds COALENERGY to the
 * energy storage while counter counts down, and it takes a new fuel item from slot 0 when the
 * count has run out. chargeItem then moves energy from that storage into any item in slot 1 that
 * exposes an energy capability. counter and maxBurnTime are shared with the menu through data, and
 * m_183515_ writes them along with the inventory and energy, which m_142466_ reads back. The
 * update tag and data packet reuse that saved form, so the client copy is refreshed through the
 * same read path.
 */
package com.lorrenia.industrialtools.ChargingStation;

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
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeType;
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

public class ChargingStationBlockEntity extends BlockEntity implements MenuProvider {

    public Component m_5446_() {
        return Component.m_237110_("display.charging_station");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int i, Inventory inventory, Player player) {
        // The server-side menu gets this block entity's own data, so it reads counter and
        // maxBurnTime directly.
        return new ChargingStationBlockContainer(i, inventory, this, this.data);
    }

    // inventory capabilities
    private final ItemStackHandler itemHandler = createHandler();
    /**
     * getCapability hands out these same optionals, for both the items and the energy below, until
     * m_7651_ invalidates them.
     */
    private LazyOptional<IItemHandler> handler = LazyOptional.of(() -> itemHandler);
    // energy capabilities
    public final CustomEnergyStorage energyStorage = createEnergy();
    private LazyOptional<IEnergyStorage> energy = LazyOptional.of(() -> this.energyStorage);
    /**
     * Package-private view over counter and maxBurnTime, set in the constructor and passed
     * unchanged to every server-side menu this entity creates.
     */
    ContainerData data;
    /**
     * Remaining burn steps of the current fuel item; each burn call adds COALENERGY once and
     * subtracts one.
     */
    private int counter = 0;
    /**
     * Step count the current fuel started with, reset to 0 when counter reaches 0, and used by the
     * screen as the denominator of the fuel gauge.
     */
    private int maxBurnTime = 0;
    /**
     * Set on each tick to -1 or 100 depending on slot 1, and only added to maxBurnTime for the
     * block state check.
     */
    private int charging;

    /**
     * Two slots: slot 0 holds fuel and slot 1 holds the item to charge; any change to their
     * contents calls m_6596_.
     */
    private ItemStackHandler createHandler() {
        return new ItemStackHandler(2) {
            @Override
            protected void onContentsChanged(int slot) {
                m_6596_();
            }
        };
    }

    public ChargingStationBlockEntity(BlockPos pWorldPosition, BlockState pBlockState) {
        super(Registration.CHARGING_STATION_BE.get(), pWorldPosition, pBlockState);
        // Only two values are exposed: index 0 is counter and index 1 is maxBurnTime. Other
        // indices read 0 and writes to them are ignored.
        this.data = new ContainerData() {
            @Override
            public int m_6413_(int index) {
                return switch (index) {
                    case 0 -> ChargingStationBlockEntity.this.counter;
                    case 1 -> ChargingStationBlockEntity.this.maxBurnTime;
                    default -> 0;
                };
            }

            @Override
            public void m_8050_(int index, int value) {
                switch (index) {
                    case 0 -> ChargingStationBlockEntity.this.counter = value;
                    case 1 -> ChargingStationBlockEntity.this.maxBurnTime = value;
                    default -> {
                    }
                }
            }

            @Override
            public int m_6499_() {
                // Reports two values, matching the two indices that the getter and setter handle.
                return 2;
            }
        };
    }

    @Override
    public void m_7651_() {
        super.m_7651_();
        // Invalidating both optionals stops callers that cached them from reaching the storages
        // after m_7651_.
        handler.invalidate();
        energy.invalidate();
    }

    /**
     * Copies both slots into a temporary SimpleContainer so Containers.m_19002_ can take them at
     * this entity's level and position.
     */
    public void drops() {
        SimpleContainer inventory = new SimpleContainer(itemHandler.getSlots());
        for (int i = 0; i < itemHandler.getSlots(); i++) {
            inventory.m_6836_(i, itemHandler.getStackInSlot(i));
        }
        Containers.m_19002_(this.f_58857_, this.f_58858_, inventory);
    }

    /**
     * hasPower is true only when a simulated receive of COALENERGY would store something, so a
     * full storage pauses the countdown and no fuel is taken. With counter above 0 one step burns;
     * otherwise initBurn tries to start a new item and burns its first step in the same call.
     */
    public void tryBurn() {
        if (f_58857_ != null) {
            getCapability(ForgeCapabilities.ENERGY).ifPresent(er -> {
                boolean hasPower = er.receiveEnergy(ChargingStationConfig.COALENERGY.get(), true) > 0;
                if (counter > 0 && hasPower) {
                    this.burn(er);
                } else if (hasPower) {
                    if (this.initBurn()) {
                        this.burn(er);
                    }
                }
            });
        }
    }

    /**
     * Stores COALENERGY and spends one step. When the count reaches 0 it clears maxBurnTime and
     * tries to load the next fuel item at once, but that item's first step burns only on a later
     * call.
     */
    private void burn(IEnergyStorage energyStorage) {
        energyStorage.receiveEnergy(ChargingStationConfig.COALENERGY.get(), false);
        counter--;
        if (counter == 0) {
            maxBurnTime = 0;
            initBurn();
        }
    }

    /**
     * Returns false and changes nothing when slot 0 has no burn time. Otherwise it removes one
     * item, puts an Items.f_42446_ stack back when the fuel is a BucketItem other than that item,
     * and converts burn time at 50 per step: a burn time of 1600 gives counter and maxBurnTime of
     * 32.
     */
    private boolean initBurn() {
        ItemStack stack = this.itemHandler.getStackInSlot(0);
        int burnTime = ForgeHooks.getBurnTime(stack, RecipeType.f_44108_);
        if (burnTime > 0) {
            Item fuel = this.itemHandler.getStackInSlot(0).m_41720_();
            this.itemHandler.extractItem(0, 1, false);
            if (fuel instanceof BucketItem && fuel != Items.f_42446_) {
                this.itemHandler.insertItem(0, new ItemStack(Items.f_42446_, 1), false);
            }
            m_6596_();
            this.counter = burnTime / 50;
            // maxBurnTime keeps the starting count so the screen can show a ratio.
            maxBurnTime = counter;

            return true;
        }
        return false;
    }

    /**
     * Burns first, then charges, then recomputes charging and the block state property; unlike
     * tryBurn it reads f_58857_ without a null check, so it expects a level to be set.
     */
    public void tickServer() {
        tryBurn();

        m_6596_();
        ItemStack stack = itemHandler.getStackInSlot(1);

        //deplete and charge item
        if (!stack.m_41619_()) chargeItem(stack);

        if (stack.m_41619_()) {
            // charging is -1 with slot 1 empty and 100 otherwise. The sum below is therefore
            // positive whenever an item is present, or when maxBurnTime is at least 2.
            this.charging = -1;
        }
        if (!stack.m_41619_()) {
            this.charging = 100;
        }

        BlockState blockState = f_58857_.m_8055_(f_58858_);
        // The state is written only when the property differs from the new value. For example, an
        // empty slot 1 with maxBurnTime 32 gives 31, so true, while an empty slot with maxBurnTime
        // 0 gives -1, so false.
        if (blockState.m_61143_(BlockStateProperties.f_61448_) != maxBurnTime + charging > 0) {
            f_58857_.m_7731_(f_58858_, blockState.m_61124_(BlockStateProperties.f_61448_, maxBurnTime + charging > 0), 3);
        }

        m_6596_();
    }

    /**
     * Offers the item the smaller of the station's stored energy and CHARGE, then consumes from
     * the station only what the item accepted. With 3000 stored and CHARGE at 5000 the item is
     * offered 3000, and if it takes 1200 the station keeps 1800.
     */
    private void chargeItem(ItemStack stack) {
        getCapability(ForgeCapabilities.ENERGY).ifPresent(er -> {
            stack.getCapability(ForgeCapabilities.ENERGY).ifPresent(itemEnergy ->  {
                if (!this.isChargingItem(itemEnergy)) return;
                int energyRemoved = itemEnergy.receiveEnergy(Math.min(er.getEnergyStored(), ChargingStationConfig.CHARGE.get()), false);
                ((CustomEnergyStorage) er).consumeEnergy(energyRemoved);
            });
        });
    }

    /**
     * True unless the item reports negative stored energy or a negative simulated receive of its
     * own stored amount; the simulated receive leaves the item unchanged.
     */
    public boolean isChargingItem(IEnergyStorage energy) {
        return energy.getEnergyStored() >= 0 && energy.receiveEnergy(energy.getEnergyStored(), true) >= 0;
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        // Each section is read only inside its own m_128441_ check, so when the Info check fails
        // counter and maxBurnTime keep their current values.
        if (tag.m_128441_("Inventory")) {
            itemHandler.deserializeNBT(tag.m_128469_("Inventory"));
        }
        if (tag.m_128441_("Energy")) {
            energyStorage.deserializeNBT(tag.m_128469_("Energy"));
        }
        if (tag.m_128441_("Info")) {
            // The keys counter and burnTime inside Info match what m_183515_ writes.
            counter = (tag.m_128469_("Info").m_128451_("counter"));
        }
        if (tag.m_128441_("Info")) {
            maxBurnTime = (tag.m_128469_("Info").m_128451_("burnTime"));
        }

        super.m_142466_(tag);
    }


    @Override
    public void m_183515_(CompoundTag tag) {
        // Writes the inventory, the energy, and an Info tag holding counter and burnTime.
        tag.m_128365_("Inventory", itemHandler.serializeNBT());
        tag.m_128365_("Energy", energyStorage.serializeNBT());
        CompoundTag tagInfo = new CompoundTag();
        tagInfo.m_128405_("counter", counter);
        tagInfo.m_128405_("burnTime", maxBurnTime);
        tag.m_128365_("Info", tagInfo);


    }

    @Nullable
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        // Builds the packet from m_5995_, which is the full saved form, so the client receives the
        // inventory, the energy and both burn counters.
        return ClientboundBlockEntityDataPacket.m_195642_(this, (entity) -> m_5995_());
    }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag compoundTag = new CompoundTag();
        m_183515_(compoundTag);
        return compoundTag;
    }

    /**
     * Both the update tag and the data packet go through m_142466_, the same path used for saved
     * data.
     */
    @Override
    public void handleUpdateTag(CompoundTag tag) {
        m_142466_(tag);
    }

    @Override
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt) {
        this.m_142466_(pkt.m_131708_());
    }


    private CustomEnergyStorage createEnergy() {
        // Capacity and receive limit are read from the config when the entity is created;
        // onEnergyChanged calls m_6596_ just as the item handler does.
        return new CustomEnergyStorage(ChargingStationConfig.CAPACITY.get(),ChargingStationConfig.RECEIVE_ENERGY.get()){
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
