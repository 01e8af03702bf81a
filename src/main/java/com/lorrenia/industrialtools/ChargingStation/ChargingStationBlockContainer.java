package com.lorrenia.industrialtools.ChargingStation;

import com.lorrenia.industrialtools.Energy.CustomEnergyStorage;
import com.lorrenia.industrialtools.Setup.Registration;

import javax.annotation.Nonnull;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;

/**
 * Menu for the charging station. Slots are added as hotbar, then player inventory, then the two
 * machine slots, and the shift-click ranges below rely on that order.
 */
public class ChargingStationBlockContainer extends AbstractContainerMenu {
    public final ChargingStationBlockEntity blockEntity;
    private final Level level;
    private final ContainerData data;
    private static final int HOTBAR_SLOT_COUNT = 9;
    private static final int PLAYER_INVENTORY_ROW_COUNT = 3;
    private static final int PLAYER_INVENTORY_COLUMN_COUNT = 9;
    private static final int PLAYER_INVENTORY_SLOT_COUNT = PLAYER_INVENTORY_COLUMN_COUNT * PLAYER_INVENTORY_ROW_COUNT;
    private static final int VANILLA_SLOT_COUNT = HOTBAR_SLOT_COUNT + PLAYER_INVENTORY_SLOT_COUNT;
    private static final int VANILLA_FIRST_SLOT_INDEX = 0;
    /**
     * Machine slots start right after the 36 player slots, at menu index 36.
     */
    private static final int TE_INVENTORY_FIRST_SLOT_INDEX = VANILLA_FIRST_SLOT_INDEX + VANILLA_SLOT_COUNT;
    private static final int TE_INVENTORY_SLOT_COUNT = 2;

    public ChargingStationBlockContainer(int id, Inventory inv, FriendlyByteBuf extraData) {
        // Client-side path. The block entity comes from the extra data buffer, and the menu gets
        // its own local data array rather than the block entity's.
        this(id, inv, inv.f_35978_.f_19853_.m_7702_(extraData.m_130135_()), new SimpleContainerData(6));
    }

    public ChargingStationBlockContainer(int id, Inventory inv, BlockEntity entity, ContainerData data) {
        super(Registration.CHARGING_STATION_CONTAINER.get(), id);
        m_38869_(inv, 2);
        // The cast only holds for a ChargingStationBlockEntity; any other block entity type throws
        // ClassCastException here.
        blockEntity = ((ChargingStationBlockEntity) entity);
        this.level = inv.f_35978_.f_19853_;
        this.data = data;

        addPlayerHotbar(inv);
        addPlayerInventory(inv);

        // The machine slots are added only when the item handler capability is present. They then
        // take menu indices 36 and 37.
        blockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(cap -> {
            this.m_38897_(new RestrictedSlot(cap, 0, 66, 29));
            this.m_38897_(new RestrictedSlot(cap, 1, 92, 29));
        });

        trackPower();
        m_38884_(data);
    }

    /**
     * Data index 0 is the fuel ticks left and index 1 is the count it started from. The screen
     * divides one by the other for the flame height.
     */
    public int getCounter() {
        return this.data.m_6413_(0);
    }

    public int getMaxBurn() {
        return this.data.m_6413_(1);
    }


    /**
     * Slot 1 accepts only items that expose an energy capability. Slot 0 accepts only items with a
     * nonzero furnace burn time.
     */
    private static class RestrictedSlot extends SlotItemHandler {

        public RestrictedSlot(IItemHandler itemHandler, int index, int xPosition, int yPosition) {
            super(itemHandler, index, xPosition, yPosition);
        }

        @Override
        public boolean m_5857_(@Nonnull ItemStack stack) {
            if (getSlotIndex() == 1) return stack.getCapability(ForgeCapabilities.ENERGY).isPresent();
            if (getSlotIndex() == 0)
                return ForgeHooks.getBurnTime(stack, RecipeType.f_44108_) != 0;
            return super.m_5857_(stack);
        }
    }


    // Energy is synced as two 16-bit halves, since data slots only carry 16 bits
    private void trackPower() {
        // Lower half of the stored energy. The setter keeps the upper 16 bits already stored and
        // replaces the lower 16. For example, 70000 (0x00011170) travels as 0x1170 in this slot
        // and 0x0001 in the next.
        m_38895_(new DataSlot() {
            @Override
            public int m_6501_() {
                return getEnergy() & 0xFFFF; // Lower 16 bits
            }

            @Override
            public void m_6422_(int value) {
                blockEntity.getCapability(ForgeCapabilities.ENERGY).ifPresent(storage -> {
                    // The setter casts to CustomEnergyStorage, so the energy capability must be
                    // that type.
                    int energyStored = storage.getEnergyStored() & 0xFFFF0000; // Mask for upper 16 bits
                    ((CustomEnergyStorage) storage).setEnergy(energyStored + (value & 0xFFFF)); // Add lower 16 bits
                });
            }
        });
        // Upper half. The setter keeps the stored lower 16 bits and ORs in the received value
        // shifted left by 16.
        m_38895_(new DataSlot() {
            @Override
            public int m_6501_() {
                return (getEnergy() >> 16) & 0xFFFF; // Upper 16 bits
            }

            @Override
            public void m_6422_(int value) {
                blockEntity.getCapability(ForgeCapabilities.ENERGY).ifPresent(storage -> {
                    int energyStored = storage.getEnergyStored() & 0xFFFF; // Mask for lower 16 bits
                    ((CustomEnergyStorage) storage).setEnergy(energyStored | (value << 16)); // Add upper 16 bits
                });
            }
        });
    }

    /**
     * Returns 0 when the energy capability is absent, for example after it has been invalidated.
     */
    public int getEnergy() {
        return blockEntity.getCapability(ForgeCapabilities.ENERGY).map(e -> e.getEnergyStored()).orElse(0);
    }

    public int getMaxEnergy() {
        return blockEntity.getCapability(ForgeCapabilities.ENERGY).map(e -> e.getMaxEnergyStored()).orElse(0);
    }


    @Override
    public boolean m_6875_(Player player) {
        return m_38889_(ContainerLevelAccess.m_39289_(level, blockEntity.m_58899_()), player, Registration.CHARGING_STATION.get());
    }

    // must assign a slot number to each of the slots used by the GUI.
    // For this container, we can see both the tile inventory's slots as well as the player inventory slots and the hotbar.
    // Each time we add a Slot to the container, it automatically increases the slotIndex, which means
    //  0 - 8 = hotbar slots (which will map to the InventoryPlayer slot numbers 0 - 8)
    //  9 - 35 = player inventory slots (which map to the InventoryPlayer slot numbers 9 - 35)
    //  36 - 37 = TileInventory slots, which map to our TileEntity slot numbers 0 - 1)
    @Override
    public ItemStack m_7648_(Player playerIn, int index) {
        // The source stack is read before merging; the copy taken next is returned whenever at
        // least part of the stack moved.
        Slot sourceSlot = f_38839_.get(index);
        if (sourceSlot == null || !sourceSlot.m_6657_()) return ItemStack.f_41583_;  //EMPTY_ITEM
        ItemStack sourceStack = sourceSlot.m_7993_();
        ItemStack copyOfSourceStack = sourceStack.m_41777_();

        // Check if the slot clicked is one of the vanilla container slots
        if (index < VANILLA_FIRST_SLOT_INDEX + VANILLA_SLOT_COUNT) {
            // This is a vanilla container slot so merge the stack into the tile inventory
            if (!m_38903_(sourceStack, TE_INVENTORY_FIRST_SLOT_INDEX, TE_INVENTORY_FIRST_SLOT_INDEX
                    + TE_INVENTORY_SLOT_COUNT, false)) {
                return ItemStack.f_41583_;  // EMPTY_ITEM
            }
        } else if (index < TE_INVENTORY_FIRST_SLOT_INDEX + TE_INVENTORY_SLOT_COUNT) {
            // This is a TE slot so merge the stack into the players inventory
            if (!m_38903_(sourceStack, VANILLA_FIRST_SLOT_INDEX, VANILLA_FIRST_SLOT_INDEX + VANILLA_SLOT_COUNT, false)) {
                return ItemStack.f_41583_;
            }
        } else {
            // Indexes above 37 do not exist in this menu; they are logged and nothing is moved.
            System.out.println("Invalid slotIndex:" + index);
            return ItemStack.f_41583_;
        }
        // If stack size == 0 (the entire stack was moved) set slot contents to empty
        if (sourceStack.m_41613_() == 0) {
            sourceSlot.m_5852_(ItemStack.f_41583_);
        } else {
            sourceSlot.m_6654_();
        }
        sourceSlot.m_142406_(playerIn, sourceStack);
        return copyOfSourceStack;
    }

    private void addPlayerInventory(Inventory playerInventory) {
        for (int i = 0; i < PLAYER_INVENTORY_ROW_COUNT; ++i) {
            for (int l = 0; l < PLAYER_INVENTORY_COLUMN_COUNT; ++l) {
                // Player slots 9 to 35 are laid out row by row. For example, row 1, column 2 is
                // inventory slot 20, drawn at x 44, y 104.
                this.m_38897_(new Slot(playerInventory, l + i * PLAYER_INVENTORY_COLUMN_COUNT + HOTBAR_SLOT_COUNT, 8 + l * 18, 86 + i * 18));
            }
        }
    }
    private void addPlayerHotbar(Inventory playerInventory) {
        for (int i = 0; i < HOTBAR_SLOT_COUNT; ++i) {
            // Hotbar slots 0 to 8 are drawn at y 144 and are added first, so they take menu
            // indices 0 to 8.
            this.m_38897_(new Slot(playerInventory, i, 8 + i * 18, 144));
        }
    }
}
