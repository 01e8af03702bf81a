/*
 * Runs a four-slot fuel generator. On each server tick, tickServer first pushes stored energy to
 * neighbouring energy receivers and then runs the four per-slot burners. A burner adds a fixed
 * amount of energy per tick while its counter is positive, and takes one new fuel item when its
 * counter reaches zero and the storage is not full. The item handler, the energy storage and the
 * twelve per-slot int fields are shared by ticking, saving and the menu; the ContainerData view
 * passes counters and maximum burn times to EliteCoalGeneratorBlockContainer. One write method and
 * one read method serve both disk saving and client sync, so every saved field also reaches the
 * client.
 */
package com.lorrenia.industrialtools.EliteCoalGenerator;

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
import net.minecraft.world.level.block.entity.BlockEntityType;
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

public class EliteCoalGeneratorBlockEntity extends BlockEntity implements MenuProvider {
    /**
     * Four slots whose anonymous subclass accepts only three items and calls m_6596_ on every
     * content change; this one instance backs the capability wrapper, the Inventory NBT section
     * and drops().
     */
    private final ItemStackHandler itemHandler = createHandler();
    /**
     * Handed out for the item capability and invalidated in m_7651_ together with the energy
     * wrapper.
     */
    private LazyOptional<IItemHandler> handler = LazyOptional.of(() -> itemHandler);

    /**
     * Capacity is read from EliteCoalGeneratorConfig.CAPACITY when the entity is built; the slot
     * methods add to it and sendOutPower drains it.
     */
    final CustomEnergyStorage energyStorage = createEnergy();
    private LazyOptional<IEnergyStorage> energy = LazyOptional.of(() -> energyStorage);

    /**
     * For each slot, CounterX is the ticks left on the current item and burnTimeX is the burn time
     * last looked up. maxBurnTimeX is the full time of the item now burning and serves as the
     * progress-bar maximum. All three are saved to NBT.
     */
    private int CounterOne;
    private int burnTimeOne;
    private int maxBurnTimeOne;
    private int CounterTwo;
    private int burnTimeTwo;
    private int maxBurnTimeTwo;
    private int CounterThree;
    private int burnTimeThree;
    private int maxBurnTimeThree;
    private int CounterFour;
    private int burnTimeFour;
    private int maxBurnTimeFour;

    /**
     * Slot n (zero-based) maps to index 2n for its counter and 2n+1 for its maximum burn time,
     * giving eight values; the burnTimeX fields are not exposed here.
     */
    ContainerData data = new ContainerData() {
        @Override
        public int m_6413_(int index) {
            return switch (index) {
                case 0 -> EliteCoalGeneratorBlockEntity.this.CounterOne;
                case 1 -> EliteCoalGeneratorBlockEntity.this.maxBurnTimeOne;
                case 2 -> EliteCoalGeneratorBlockEntity.this.CounterTwo;
                case 3 -> EliteCoalGeneratorBlockEntity.this.maxBurnTimeTwo;
                case 4 -> EliteCoalGeneratorBlockEntity.this.CounterThree;
                case 5 -> EliteCoalGeneratorBlockEntity.this.maxBurnTimeThree;
                case 6 -> EliteCoalGeneratorBlockEntity.this.CounterFour;
                case 7 -> EliteCoalGeneratorBlockEntity.this.maxBurnTimeFour;
                // Indexes outside 0..7 read as 0.
                default -> 0;
            };
        }

        @Override
        public void m_8050_(int index, int value) {
            switch (index) {
                case 0 -> EliteCoalGeneratorBlockEntity.this.CounterOne = value;
                case 1 -> EliteCoalGeneratorBlockEntity.this.maxBurnTimeOne = value;
                case 2 -> EliteCoalGeneratorBlockEntity.this.CounterTwo = value;
                case 3 -> EliteCoalGeneratorBlockEntity.this.maxBurnTimeTwo = value;
                case 4 -> EliteCoalGeneratorBlockEntity.this.CounterThree = value;
                case 5 -> EliteCoalGeneratorBlockEntity.this.maxBurnTimeThree = value;
                case 6 -> EliteCoalGeneratorBlockEntity.this.CounterFour = value;
                case 7 -> EliteCoalGeneratorBlockEntity.this.maxBurnTimeFour = value;
            }
        }

        @Override
        public int m_6499_() {
            // Must match the eight cases in the switches above.
            return 8;
        }
    };

    @Override
    public  Component m_5446_(){
        return Component.m_237113_("elite_coal_generator");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory playerInventory, Player player) {
        // The menu gets this entity and the data view, which reads the fields above each time it
        // is queried.
        return new EliteCoalGeneratorBlockContainer(id, playerInventory, this, data);
    }

    private ItemStackHandler createHandler() {
        return new ItemStackHandler(4) {
            @Override
            protected void onContentsChanged(int slot) {
                // To make sure the TE persists when the chunk is saved later we need to
                // mark it dirty every time the item handler changes
                m_6596_();
            }

            @Override
            public boolean isItemValid(int slot, @Nonnull ItemStack stack) {
                // Any other stack is refused by the handler for every slot.
                return stack.m_41720_() == Items.f_42413_ || stack.m_41720_() == Items.f_42200_ || stack.m_41720_() == Items.f_42414_;
            }
        };
    }

    public EliteCoalGeneratorBlockEntity(BlockPos pWorldPosition, BlockState pBlockState) {
        // The type comes from Registration.ELITE_COALGENERATOR_BE, so that registration has to be
        // available before an entity is created.
        super(Registration.ELITE_COALGENERATOR_BE.get(), pWorldPosition, pBlockState);
    }

    @Override
    public void m_7651_() {
        super.m_7651_();
        // After invalidation, holders of these wrappers no longer resolve the item handler or
        // energy storage.
        handler.invalidate();
        energy.invalidate();
    }

    public void drops() {
        // Copies each slot into a SimpleContainer, the form Containers takes, and passes it with
        // this entity's level and position.
        SimpleContainer inventory = new SimpleContainer(itemHandler.getSlots());
        for (int i = 0; i < itemHandler.getSlots(); i++) {
            inventory.m_6836_(i, itemHandler.getStackInSlot(i));
        }

        Containers.m_19002_(f_58857_, f_58858_, inventory);
    }


    public void tickServer() {

        // Power goes out before the slots burn, so energy made in this tick is offered to
        // neighbours only on the next tick.
        sendOutPower();
        SlotOne();
        SlotTwo();
        SlotThree();
        SlotFour();
        BlockState blockState = f_58857_.m_8055_(f_58858_);
        // The boolean block-state property follows whether any counter is positive, and the level
        // is written only when the two differ, so the block is not rewritten every tick. Example:
        // counters 0, 0, 5, 0 sum to 5, so the property is set to true.
        if (blockState.m_61143_(BlockStateProperties.f_61448_) != (CounterOne + CounterTwo + CounterThree + CounterFour > 0)) {
            f_58857_.m_7731_(f_58858_, blockState.m_61124_(BlockStateProperties.f_61448_, (CounterOne + CounterTwo + CounterThree + CounterFour) > 0), 3);
        }
    }
    /**
     * Burner for slot 0; SlotTwo, SlotThree and SlotFour repeat it for slots 1 to 3 with their own
     * fields. A positive counter yields RFPERTICK energy and counts down by one. Fresh fuel is
     * considered only once the counter is at or below zero, so an item burning out and the next
     * one being taken happen in the same tick.
     */
    private void SlotOne() {
        if (CounterOne > 0) {
            energyStorage.addEnergy(EliteCoalGeneratorConfig.RFPERTICK.get());
            CounterOne--;
            m_6596_();
        }
        if (CounterOne <= 0) {
            ItemStack stack = itemHandler.getStackInSlot(0);
            // Standard burn time lookup; a stack that is not fuel, including an empty slot, gives
            // 0 and the slot stays idle.
            burnTimeOne = ForgeHooks.getBurnTime(stack, RecipeType.f_44108_);
        if (burnTimeOne > 0) {
           // For matching items the looked-up time is replaced by config values: two items burn
           // TICKSPERCOAL ticks and the block item nine times that. With TICKSPERCOAL at 200, for
           // example, the block item burns 1800 ticks and yields 1800 × RFPERTICK energy; other
           // fuel keeps its looked-up time.
           if(stack.m_41720_() == Items.f_42413_.m_5456_())
           {
            burnTimeOne = EliteCoalGeneratorConfig.TICKSPERCOAL.get();
           }
           if(stack.m_41720_() == Items.f_42414_.m_5456_())
           {
           burnTimeOne = EliteCoalGeneratorConfig.TICKSPERCOAL.get();
           }
            if(stack.m_41720_() == Blocks.f_50353_.m_5456_())
               {
                  burnTimeOne = EliteCoalGeneratorConfig.TICKSPERCOAL.get() * 9;
               }
             // With storage full the method returns before extracting, so no item is used and the
             // counter stays at zero until a later tick finds room. The return leaves only this
             // slot method, but every slot method makes the same check.
             if (energyStorage.getEnergyStored() == energyStorage.getMaxEnergyStored()) {
                 if (energyStorage.getEnergyStored() <= EliteCoalGeneratorConfig.CAPACITY.get()) {
                     m_6596_();
                 }
                 return;
             }
                // One item is removed, and its burn time becomes both the countdown and the
                // progress maximum; a 1800-tick item sets CounterOne and maxBurnTimeOne to 1800.
                this.itemHandler.extractItem(0, 1, false);
                 this.CounterOne = burnTimeOne;
                 maxBurnTimeOne = burnTimeOne;
                 m_6596_();
        }
        }
    }
    private void SlotTwo() {
        if (CounterTwo > 0) {
            energyStorage.addEnergy(EliteCoalGeneratorConfig.RFPERTICK.get());
            CounterTwo--;
            m_6596_();
        }
        if (CounterTwo <= 0) {
            ItemStack stack = itemHandler.getStackInSlot(1);
            burnTimeTwo = ForgeHooks.getBurnTime(stack, RecipeType.f_44108_);
            if (burnTimeTwo > 0) {
                if(stack.m_41720_() == Items.f_42413_.m_5456_())
                {
                    burnTimeTwo = EliteCoalGeneratorConfig.TICKSPERCOAL.get();
                }
            if(stack.m_41720_() == Items.f_42414_.m_5456_())
            {
                burnTimeTwo = EliteCoalGeneratorConfig.TICKSPERCOAL.get();
            }
              if(stack.m_41720_() == Blocks.f_50353_.m_5456_())
                   {
                     burnTimeTwo = EliteCoalGeneratorConfig.TICKSPERCOAL.get() * 9;
                   }
                if (energyStorage.getEnergyStored() == energyStorage.getMaxEnergyStored()) {
                    if (energyStorage.getEnergyStored() <= EliteCoalGeneratorConfig.CAPACITY.get()) {
                        m_6596_();
                    }
                    return;
                }
                this.itemHandler.extractItem(1, 1, false);
                this.CounterTwo = burnTimeTwo;
                maxBurnTimeTwo = burnTimeTwo;
                m_6596_();
            }
        }
    }
    private void SlotThree() {
        if (CounterThree > 0) {
            energyStorage.addEnergy(EliteCoalGeneratorConfig.RFPERTICK.get());
            CounterThree--;
            m_6596_();
        }
        if (CounterThree <= 0) {
            ItemStack stack = itemHandler.getStackInSlot(2);
            burnTimeThree = ForgeHooks.getBurnTime(stack, RecipeType.f_44108_);
            if (burnTimeThree > 0) {
                if(stack.m_41720_() == Items.f_42413_.m_5456_())
                {
                    burnTimeThree = EliteCoalGeneratorConfig.TICKSPERCOAL.get();
                }

               if(stack.m_41720_() == Items.f_42414_.m_5456_())
               {
                   burnTimeThree = EliteCoalGeneratorConfig.TICKSPERCOAL.get();
               }
               if(stack.m_41720_() == Blocks.f_50353_.m_5456_())
                   {
                     burnTimeThree = EliteCoalGeneratorConfig.TICKSPERCOAL.get() * 9;
                   }
                if (energyStorage.getEnergyStored() == energyStorage.getMaxEnergyStored()) {
                    if (energyStorage.getEnergyStored() <= EliteCoalGeneratorConfig.CAPACITY.get()) {
                        m_6596_();
                    }
                    return;
                }
                this.itemHandler.extractItem(2, 1, false);
                this.CounterThree = burnTimeThree;
                maxBurnTimeThree = burnTimeThree;
                m_6596_();
            }
        }
    }
    private void SlotFour() {
        if (CounterFour > 0) {
            energyStorage.addEnergy(EliteCoalGeneratorConfig.RFPERTICK.get());
            CounterFour--;
            m_6596_();
        }
        if (CounterFour <= 0) {
            ItemStack stack = itemHandler.getStackInSlot(3);
            burnTimeFour = ForgeHooks.getBurnTime(stack, RecipeType.f_44108_);
            if (burnTimeFour > 0) {
                if(stack.m_41720_() == Items.f_42413_.m_5456_())
                {
                    burnTimeFour = EliteCoalGeneratorConfig.TICKSPERCOAL.get();
                }
                if(stack.m_41720_() == Items.f_42414_.m_5456_())
                {
                     burnTimeFour = EliteCoalGeneratorConfig.TICKSPERCOAL.get();
                }
                if(stack.m_41720_() == Blocks.f_50353_.m_5456_())
                   {
                   burnTimeFour = EliteCoalGeneratorConfig.TICKSPERCOAL.get() * 9;
                   }
                if (energyStorage.getEnergyStored() == energyStorage.getMaxEnergyStored()) {
                    if (energyStorage.getEnergyStored() <= EliteCoalGeneratorConfig.CAPACITY.get()) {
                        m_6596_();
                    }
                    return;
                }
                this.itemHandler.extractItem(3, 1, false);
                this.CounterFour = burnTimeFour;
                maxBurnTimeFour = burnTimeFour;
                m_6596_();
            }
        }
    }

    private void sendOutPower() {
        // The amount left to give is held in an AtomicInteger because the lambda below has to
        // change it; with nothing stored no neighbour is queried.
        AtomicInteger capacity = new AtomicInteger(energyStorage.getEnergyStored());
        if (capacity.get() > 0) {
            for (Direction direction : Direction.values()) {
                // Each of the six neighbours is asked for energy on the face that points back at
                // this block.
                BlockEntity be = f_58857_.m_7702_(f_58858_.m_121945_(direction));
                if (be != null) {
                    boolean doContinue = be.getCapability(ForgeCapabilities.ENERGY, direction.m_122424_()).map(s -> {
                        if (s.canReceive()) {
                            // A receiver is offered at most SEND, and what it accepts is removed
                            // from both the local amount and energyStorage. Example: 500 stored
                            // and SEND 200 means the first receiver takes up to 200, leaving 300
                            // for the rest.
                            int received = s.receiveEnergy(Math.min(capacity.get(), EliteCoalGeneratorConfig.SEND.get()), false);
                            capacity.addAndGet(-received);
                            energyStorage.consumeEnergy(received);
                            m_6596_();
                            return capacity.get() > 0;
                        } else {
                            return true;
                        }
                    }).orElse(true);
                    // Neighbours without the capability or unable to receive yield true and the
                    // loop goes on; false comes only once the amount reaches zero, which ends the
                    // method early.
                    if (!doContinue) {
                        return;
                    }
                }
            }
        }
    }


    @Override
    public void m_142466_(CompoundTag nbt) {
        // Each section is read only if its key is present, so a tag without Info leaves the
        // per-slot fields at their current values.
        if (nbt.m_128441_("Inventory")) {
            itemHandler.deserializeNBT(nbt.m_128469_("Inventory"));
        }
        if (nbt.m_128441_("Energy")) {
            energyStorage.deserializeNBT(nbt.m_128469_("Energy"));
        }
        if (nbt.m_128441_("Info")){
            CounterOne = nbt.m_128469_("Info").m_128451_("CounterOne");
        }
        if (nbt.m_128441_("Info")){
            burnTimeOne = nbt.m_128469_("Info").m_128451_("burnTimeOne");
            // Maximum burn times are stored under the getBurnTime keys written by m_183515_; the
            // two methods must use the same keys.
            maxBurnTimeOne = nbt.m_128469_("Info").m_128451_("getBurnTimeOne");
        }
        if (nbt.m_128441_("Info")){
            CounterTwo = nbt.m_128469_("Info").m_128451_("CounterTwo");
        }
        if (nbt.m_128441_("Info")){
            burnTimeTwo = nbt.m_128469_("Info").m_128451_("burnTimeTwo");
            maxBurnTimeTwo = nbt.m_128469_("Info").m_128451_("getBurnTimeTwo");
        }
        if (nbt.m_128441_("Info")){
            CounterThree = nbt.m_128469_("Info").m_128451_("CounterThree");
        }
        if (nbt.m_128441_("Info")){
            burnTimeThree = nbt.m_128469_("Info").m_128451_("burnTimeThree");
            maxBurnTimeThree = nbt.m_128469_("Info").m_128451_("getBurnTimeThree");
        }
        if (nbt.m_128441_("Info")){
            CounterFour = nbt.m_128469_("Info").m_128451_("CounterFour");
        }
        if (nbt.m_128441_("Info")){
            burnTimeFour = nbt.m_128469_("Info").m_128451_("burnTimeFour");
            maxBurnTimeFour = nbt.m_128469_("Info").m_128451_("getBurnTimeFour");
        }
        super.m_142466_(nbt);
    }

    @Override
    public void m_183515_(CompoundTag tag) {
        // Writes inventory, energy and an Info compound holding all twelve per-slot values, under
        // the keys m_142466_ reads back.
        tag.m_128365_("Inventory", itemHandler.serializeNBT());
        tag.m_128365_("Energy", energyStorage.serializeNBT());
        CompoundTag info = new CompoundTag();
        info.m_128405_("CounterOne", CounterOne);
        info.m_128405_("burnTimeOne", burnTimeOne);
        info.m_128405_("getBurnTimeOne", maxBurnTimeOne);
        info.m_128405_("CounterTwo", CounterTwo);
        info.m_128405_("burnTimeTwo", burnTimeTwo);
        info.m_128405_("getBurnTimeTwo", maxBurnTimeTwo);
        info.m_128405_("CounterThree", CounterThree);
        info.m_128405_("burnTimeThree", burnTimeThree);
        info.m_128405_("getBurnTimeThree", maxBurnTimeThree);
        info.m_128405_("CounterFour", CounterFour);
        info.m_128405_("burnTimeFour", burnTimeFour);
        info.m_128405_("getBurnTimeFour", maxBurnTimeFour);
        tag.m_128365_("Info", info);
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        // The packet carries the tag from m_5995_, which is the full saved data, so the client
        // copy receives inventory, energy and counters.
        return ClientboundBlockEntityDataPacket.m_195642_(this, blockEntity -> this.m_5995_());
    }

    public CompoundTag m_5995_() {
        CompoundTag nbtTag = new CompoundTag();
        m_183515_(nbtTag);
        return nbtTag;
    }

    @Override
    public void handleUpdateTag(CompoundTag tag) {
        // Both client paths, this one and onDataPacket, end in m_142466_, the same read used for
        // saved data.
        this.m_142466_(tag);
    }

    @Override
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket packet) {
        this.m_142466_(packet.m_131708_());
    }

    private CustomEnergyStorage createEnergy() {
        // Every energy change calls m_6596_, just as item changes do.
        return new CustomEnergyStorage(EliteCoalGeneratorConfig.CAPACITY.get(), 0) {
            @Override
            protected void onEnergyChanged() {
                m_6596_();
            }
        };
    }

    @Nonnull
    @Override
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
        // The side is ignored, so the same handler and storage are offered on every face and for a
        // null side.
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
        // Routes to getUpdatePacket so the sync packet is built in one place.
        return this.getUpdatePacket();
    }
}
