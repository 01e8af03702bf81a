/*
 * Runs a one-slot fuel generator that burns one item at a time and produces energy. tickServer
 * first pushes stored energy to neighbouring blocks. It then adds RFPERTICK energy while counter
 * is above zero, and when counter runs out it takes one item and restarts counter from a burn time
 * based on TICKSPERCOAL. counter and maxBurnTime reach the menu through data, and reach the client
 * through the update tag, which carries the same NBT that m_183515_ writes. The item and energy
 * handlers are served as capabilities until m_7651_ invalidates them.
 */
package com.lorrenia.industrialtools.BasicCoalGenerator;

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
import net.minecraft.network.protocol.game.ClientGamePacketListener;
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

public class BasicCoalGeneratorBlockEntity extends BlockEntity implements MenuProvider
{

    /**
     * Both optionals below hand out these same handler instances, so capability users, the menu
     * and tickServer all see one inventory and one energy store.
     */
    private final ItemStackHandler itemHandler = createHandler();
    private LazyOptional<IItemHandler> handler = LazyOptional.of(() -> itemHandler);

    final CustomEnergyStorage energyStorage = createEnergy();
    private LazyOptional<IEnergyStorage> energy = LazyOptional.of(() -> energyStorage);


    /**
     * Ticks of burning left; energy is added only while this is above zero, and whether it is
     * above zero decides the block state property set at the end of tickServer.
     */
    private int counter;
    /**
     * Rewritten every time counter reaches zero and the slot holds fuel, even on ticks where no
     * item is taken because storage is full.
     */
    private int burnTime;
    /**
     * The burn time the current fuel started with, kept so the screen can scale its burn bar
     * against it.
     */
    private int maxBurnTime;

    @Override
    public Component m_5446_() {
        return Component.m_237113_("basic_coal_generator");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int i, Inventory playerInventory, Player player) {
        // data is passed so the menu can follow counter and maxBurnTime.
        return new BasicCoalGeneratorBlockContainer(i, playerInventory, this, this.data);
    }


    private ItemStackHandler createHandler()
    {
        //Creates the item handler for the coal generator
        return new ItemStackHandler(1) {
            @Override
            protected void onContentsChanged(int slot)
            {
                m_6596_();
            }
            @Override
            public boolean isItemValid(int slot, @Nonnull ItemStack stack)
            {
                // Only these three items can be inserted through the handler; an accepted item
                // that tickServer does not match keeps the burn time from ForgeHooks.
                return stack.m_41720_() == Items.f_42413_ || stack.m_41720_() == Items.f_42200_ || stack.m_41720_() == Items.f_42414_;
            }
        };
    }

    public BasicCoalGeneratorBlockEntity(BlockPos pos, BlockState state)
    {
        super(Registration.COALGENERATOR_BE.get(), pos, state);
    }

    @Override
    public void m_7651_() {
        super.m_7651_();
        // Invalidating tells anything holding these capability references to drop them; the
        // handlers themselves keep their contents.
        handler.invalidate();
        energy.invalidate();
    }

    public void drops()
    {
        //Drops the inventory contents into the world
        SimpleContainer inventory = new SimpleContainer(itemHandler.getSlots());
        // The handler's stacks are put slot by slot into a plain container so Containers.m_19002_
        // can spill them at this block's position.
        for(int i = 0; i  < itemHandler.getSlots(); i++)
            inventory.m_6836_(i, itemHandler.getStackInSlot(i));
        Containers.m_19002_(this.f_58857_, this.f_58858_, inventory);
    }

    /**
     * Called once per server tick; the order is push power, generate, then refuel, and the block
     * state is synced last.
     */
    public void tickServer()
    {
        //Sends out power to other blocks
        sendOutPower();

        //Creates energy
        if(counter > 0)
        {
            // Example: with RFPERTICK at 40 and counter at 3, the next three ticks add 120 in
            // total and counter ends at 0.
            energyStorage.addEnergy(BasicCoalGeneratorConfig.RFPERTICK.get());
            counter--;
            m_6596_();
        }

        // Checked after the decrement, so a new item is taken in the same tick the last one runs
        // out, with no idle tick between fuels.
        if (counter <= 0)
        {
            //Slot 0 is the first and only slot in the block inventory

            ItemStack stack = itemHandler.getStackInSlot(0);
            //Gets the burn time for item in the fuel slot
            burnTime = ForgeHooks.getBurnTime(stack, RecipeType.f_44108_);

            //Burn time is > 0, so item can be consumed
            if (burnTime > 0)
            {
                //Burn time is replaced by the TICKSPERCOAL value in the Config file to allow for user specified burn times
                if (stack.m_41720_() == Items.f_42413_.m_5456_())
                    burnTime = BasicCoalGeneratorConfig.TICKSPERCOAL.get();

                // Example: with TICKSPERCOAL at 1600 these two items give 1600 ticks, and the
                // block item of Blocks.f_50353_ below gives 14400.
                if (stack.m_41720_() == Items.f_42414_.m_5456_())
                    burnTime = BasicCoalGeneratorConfig.TICKSPERCOAL.get();

                //Coal block burns for 9x longer as it represents 9x more coal
                if (stack.m_41720_() == Blocks.f_50353_.m_5456_())
                    burnTime = BasicCoalGeneratorConfig.TICKSPERCOAL.get() * 9;


                // Fuel is not extracted while the storage is full; the block state update at the
                // end of this tick still runs.
                if (energyStorage.getEnergyStored() == energyStorage.getMaxEnergyStored())
                {
                    if (energyStorage.getEnergyStored() <= BasicCoalGeneratorConfig.CAPACITY.get())
                    {
                        m_6596_();
                    }
                }
                else
                {
                    // Extraction goes through the handler, so its onContentsChanged runs for slot
                    // 0.
                    itemHandler.extractItem(0, 1, false);

                    // counter counts down each tick. maxBurnTime keeps the starting value as the
                    // maximum for the screen's burn bar.
                    counter = burnTime;
                    maxBurnTime = burnTime;
                    m_6596_();
                }
            }
        }

        // The state is read fresh each tick and written only when the boolean property f_61448_
        // differs from counter > 0, so it changes only on ticks where burning starts or stops.
        BlockState blockState = f_58857_.m_8055_(f_58858_);
        if(blockState.m_61143_(BlockStateProperties.f_61448_) != counter > 0)
            f_58857_.m_7731_(f_58858_, blockState.m_61124_(BlockStateProperties.f_61448_, counter > 0),
                    3);
    }

    /**
     * Offers stored energy to the six neighbours in Direction order, asking each for its energy
     * capability on the face pointing back at this block. Each neighbour is offered at most SEND
     * and never more than what is left, and what it accepts is removed from energyStorage.
     * Example: with 500 stored and SEND at 200, two receivers take up to 200 each and a third is
     * offered 100.
     */
    private void sendOutPower()
    {
        // An AtomicInteger lets the lambda below update the running remainder, which a plain local
        // variable could not be inside a lambda.
        AtomicInteger capacity = new AtomicInteger(energyStorage.getEnergyStored());
        if (capacity.get() > 0)
        {
            for (Direction direction : Direction.values())
            {
                BlockEntity be = f_58857_.m_7702_(f_58858_.m_121945_(direction));
                if (be != null)
                {
                    boolean doContinue = be.getCapability(ForgeCapabilities.ENERGY, direction.m_122424_()).map(e ->
                    {
                        if (e.canReceive())
                        {
                            int received = e.receiveEnergy(Math.min(capacity.get(), BasicCoalGeneratorConfig.SEND.get()), false);
                            capacity.addAndGet(-received);
                            energyStorage.consumeEnergy(received);
                            m_6596_();
                            return capacity.get() > 0;
                        } else
                        {
                            // Neighbours that can't receive, and through orElse those with no
                            // energy capability, let the loop go on to the next direction.
                            return true;
                        }
                    }).orElse(true);
                    // Stops the whole loop once the remainder reaches zero.
                    if (!doContinue)
                    {
                        return;
                    }
                }
            }
        }
    }

    /**
     * Each key is optional, so a tag missing one leaves that field as it was; the Info keys must
     * match those written in m_183515_, including getburnTime for maxBurnTime.
     */
    @Override
    public void m_142466_(CompoundTag tag)
    {
        //Loads values from the NBT tags
        if (tag.m_128441_("Inventory"))
            itemHandler.deserializeNBT(tag.m_128469_("Inventory"));
        if (tag.m_128441_("Energy"))
            energyStorage.deserializeNBT(tag.m_128469_("Energy"));

        if (tag.m_128441_("Info"))
            counter = tag.m_128469_("Info").m_128451_("counter");

        if (tag.m_128441_("Info"))
            burnTime = tag.m_128469_("Info").m_128451_("burnTime");

        if (tag.m_128441_("Info"))
            maxBurnTime = tag.m_128469_("Info").m_128451_("getburnTime");


        super.m_142466_(tag);
    }

    @Override
    public void m_183515_(CompoundTag tag)
    {
        //Saves values so their persistent when the chunk unloads or the world is restarted
        tag.m_128365_("Inventory", itemHandler.serializeNBT());
        tag.m_128365_("Energy", energyStorage.serializeNBT());

        // counter, burnTime and maxBurnTime are grouped in one Info compound, which m_142466_
        // reads back.
        CompoundTag infoTag = new CompoundTag();
        infoTag.m_128405_("counter", counter);
        infoTag.m_128405_("burnTime", burnTime);
        infoTag.m_128405_("getburnTime", maxBurnTime);
        tag.m_128365_("Info", infoTag);
    }

    /**
     * Synced to the open menu: index 0 is counter and index 1 is maxBurnTime. The count of 2 must
     * cover every index handled.
     */
    ContainerData data = new ContainerData()
    {
        @Override
        public int m_6413_(int id)
        {
            // Index 0 is counter and 1 is maxBurnTime; any other index reads as 0 and is ignored
            // on write.
            return switch (id) {
                case 0 -> BasicCoalGeneratorBlockEntity.this.counter;
                case 1 -> BasicCoalGeneratorBlockEntity.this.maxBurnTime;
                default -> 0;
            };
        }
        @Override
        public void m_8050_(int id, int value)
        {
            switch (id) {
                case 0 -> BasicCoalGeneratorBlockEntity.this.counter = value;
                case 1 -> BasicCoalGeneratorBlockEntity.this.maxBurnTime = value;
            }
        }
        @Override
        public int m_6499_() {
            return 2;
        }
    };

    public ClientboundBlockEntityDataPacket getUpdatePacket()
    {
        // The packet carries the tag from m_5995_, which is the full saved data, so inventory,
        // energy and burn counters all reach the client.
        return ClientboundBlockEntityDataPacket.m_195642_(this, BlockEntity::m_5995_);
    }

    @Override
    public Packet<ClientGamePacketListener> m_58483_()
    {
        return getUpdatePacket();
    }

    @Override
    public CompoundTag m_5995_()
    {
        CompoundTag compoundTag = new CompoundTag();
        m_183515_(compoundTag);
        return compoundTag;
    }

    /**
     * Both client paths, this one and onDataPacket, load through m_142466_, the same method used
     * for saved data.
     */
    @Override
    public void handleUpdateTag(CompoundTag tag)
    {
        this.m_142466_(tag);
    }

    @Override
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt)
    {
        this.m_142466_(pkt.m_131708_());
    }

    /**
     * Capacity comes from CAPACITY, and every energy change calls m_6596_ through onEnergyChanged.
     */
    private CustomEnergyStorage createEnergy()
    {
        //Creates the energy storage with the capacity from the config file
        return new CustomEnergyStorage(BasicCoalGeneratorConfig.CAPACITY.get(), 0) {
            @Override
            protected void onEnergyChanged()
            {
                m_6596_();
            }
        };
    }

    /**
     * The side argument is ignored for items and energy, so every face, and a null side, get the
     * same handlers.
     */
    @Nonnull
    @Override
    public <T> LazyOptional<T> getCapability( @Nonnull Capability<T> cap, @Nullable Direction side)
    {
        //Adds item and energy capabilities
        if(cap == ForgeCapabilities.ITEM_HANDLER)
            return handler.cast();
        if(cap == ForgeCapabilities.ENERGY)
            return energy.cast();

        return super.getCapability(cap,side);
    }
}
