/*
 * Menu linking a player to one generator block entity. Slots go in as the 9 hotbar slots, the 27
 * main inventory slots, then the generator's two fuel slots, and the index constants and the
 * shift-click method rely on that order. The four burn values come from a ContainerData: the
 * server passes the block entity's own, the client gets a fresh six-value SimpleContainerData.
 * Stored energy crosses as two 16-bit DataSlots that rebuild the client-side storage value.
 */
package com.lorrenia.industrialtools.AdvancedCoalGenerator;

import com.lorrenia.industrialtools.Energy.CustomEnergyStorage;
import com.lorrenia.industrialtools.Setup.Registration;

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
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.SlotItemHandler;

public class AdvancedCoalGeneratorBlockContainer extends AbstractContainerMenu {
    public final AdvancedCoalGeneratorBlockEntity blockEntity;
    private final Level level;
    private final ContainerData data;

    public AdvancedCoalGeneratorBlockContainer(int id, Inventory inv, FriendlyByteBuf extraData) {
        // Client path: the block entity is looked up in the player's level from data read from the
        // extra buffer, then handed to the main constructor.
        this(id, inv, inv.f_35978_.f_19853_.m_7702_(extraData.m_130135_()), new SimpleContainerData(6));
    }

    public AdvancedCoalGeneratorBlockContainer(int id, Inventory inv, BlockEntity entity, ContainerData data) {
        super(Registration.ADVANCED_COAL_GENERATOR_CONTAINER.get(), id);
        m_38869_(inv, 2);
        // The cast requires the entity found to be an AdvancedCoalGeneratorBlockEntity; any other
        // type throws ClassCastException here.
        blockEntity = ((AdvancedCoalGeneratorBlockEntity) entity);
        this.level = inv.f_35978_.f_19853_;
        this.data = data;

        // Hotbar first puts it at menu indices 0-8, the main inventory at 9-35 and the two handler
        // slots at 36 and 37, matching TE_INVENTORY_FIRST_SLOT_INDEX.
        addPlayerHotbar(inv);
        addPlayerInventory(inv);

        // With no item handler present, no generator slots are added and the menu holds only the
        // 36 player slots.
        blockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(handler -> {
            m_38897_(new SlotItemHandler(handler, 0, 66, 29));
            m_38897_(new SlotItemHandler(handler, 1, 92, 29));
        });

        trackPower();
        m_38884_(data);
    }

    /**
     * Indices 0-3 follow the block entity's ContainerData switch: slot one's counter and max burn,
     * then slot two's.
     */
    public int getCounterOne(){
        return this.data.m_6413_(0);
    }

    public int getMaxBurnOne(){
        return this.data.m_6413_(1);
    }

    public int getCounterTwo(){
        return this.data.m_6413_(2);
    }

    public int getMaxBurnTwo(){
        return this.data.m_6413_(3);
    }

    // Energy is synced as two 16-bit halves, since data slots only carry short values.
    private void trackPower() {
        this.m_38895_(new DataSlot() {
            @Override
            public int m_6501_() {
                // Low half; for 70000 stored (0x11170) this sends 0x1170 = 4464.
                return getEnergy() & 0xffff;
            }

            @Override
            public void m_6422_(int value) {
                blockEntity.getCapability(ForgeCapabilities.ENERGY).ifPresent(storage -> {
                    // The high 16 bits already stored are kept and only the low half is replaced;
                    // the cast assumes the storage is a CustomEnergyStorage, which has setEnergy.
                    int energyStored = storage.getEnergyStored() & 0xffff0000;
                    ((CustomEnergyStorage) storage).setEnergy(energyStored + (value & 0xffff));
                });
            }
        });
        this.m_38895_(new DataSlot() {
            @Override
            public int m_6501_() {
                // High half; for 70000 this sends 1.
                return (getEnergy() >> 16) & 0xffff;
            }

            @Override
            public void m_6422_(int value) {
                blockEntity.getCapability(ForgeCapabilities.ENERGY).ifPresent(storage -> {
                    // The low half is kept and the received value shifted into the top, so
                    // receiving 1 here and 4464 below rebuilds 70000 in either order.
                    int energyStored = storage.getEnergyStored() & 0xffff;
                    ((CustomEnergyStorage) storage).setEnergy(energyStored | (value << 16));
                });
            }
        });
    }

    public int getEnergy() {
        // Reads 0 when the entity exposes no energy capability.
        return blockEntity.getCapability(ForgeCapabilities.ENERGY).map(e -> e.getEnergyStored()).orElse(0);
    }
    public int getMaxEnergy(){
        return blockEntity.getCapability(ForgeCapabilities.ENERGY).map(e -> e.getMaxEnergyStored()).orElse(0);
    }

    @Override
    public boolean m_6875_(Player player) {
        // Valid only against this block entity's position in the level and the registered
        // ADVANCED_COAL_GENERATOR block.
        return m_38889_(ContainerLevelAccess.m_39289_(level, blockEntity.m_58899_()),
                player, Registration.ADVANCED_COAL_GENERATOR.get());
    }


    // Terminologies Used -> index: Slot index in this menu,
    // sourceStack: Item Stack in the SourceSlot, sourceSlot: Slot Instance which is being shifted.

    private static final int HOTBAR_SLOT_COUNT = 9;
    private static final int PLAYER_INVENTORY_ROW_COUNT = 3;
    private static final int PLAYER_INVENTORY_COLUMN_COUNT = 9;
    private static final int PLAYER_INVENTORY_SLOT_COUNT = PLAYER_INVENTORY_COLUMN_COUNT * PLAYER_INVENTORY_ROW_COUNT;
    private static final int VANILLA_SLOT_COUNT = HOTBAR_SLOT_COUNT + PLAYER_INVENTORY_SLOT_COUNT;
    private static final int VANILLA_FIRST_SLOT_INDEX = 0;
    /**
     * 36: generator slots start right after the 9 hotbar and 27 inventory slots.
     */
    private static final int TE_INVENTORY_FIRST_SLOT_INDEX = VANILLA_FIRST_SLOT_INDEX + VANILLA_SLOT_COUNT;
    private static final int TE_INVENTORY_SLOT_COUNT = 2;

    @Override
    public ItemStack m_7648_(Player playerIn, int index) {
        Slot sourceSlot = f_38839_.get(index);
        if (sourceSlot == null || !sourceSlot.m_6657_()) return ItemStack.f_41583_;
        ItemStack sourceStack = sourceSlot.m_7993_();
        ItemStack copyOfSourceStack = sourceStack.m_41777_();

        // Player slots 0-35 are offered to the generator range [36, 38), and generator slots back
        // to [0, 36); a failed move returns empty.
        if (index < VANILLA_FIRST_SLOT_INDEX + VANILLA_SLOT_COUNT) {
            if (!m_38903_(sourceStack, TE_INVENTORY_FIRST_SLOT_INDEX, TE_INVENTORY_FIRST_SLOT_INDEX
                    + TE_INVENTORY_SLOT_COUNT, false)) {
                return ItemStack.f_41583_;
            }
        } else if (index < TE_INVENTORY_FIRST_SLOT_INDEX + TE_INVENTORY_SLOT_COUNT) {
            if (!m_38903_(sourceStack, VANILLA_FIRST_SLOT_INDEX, VANILLA_FIRST_SLOT_INDEX
                    + VANILLA_SLOT_COUNT, false)) {
                return ItemStack.f_41583_;
            }
        } else {
            // Any index at or above 38 is logged and nothing moves.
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
        // Returns the copy taken before the move, not the emptied or shrunk stack.
        return copyOfSourceStack;
    }


    private void addPlayerInventory(Inventory playerInventory) {
        for (int i = 0; i < PLAYER_INVENTORY_ROW_COUNT; ++i) {
            for (int l = 0; l < PLAYER_INVENTORY_COLUMN_COUNT; ++l) {
                // Player inventory slots 9-35 in three rows of 18 pixels; row 1, column 2 is
                // inventory slot 2 + 9 + 9 = 20 at (44, 104).
                this.m_38897_(new Slot(playerInventory, l + i * PLAYER_INVENTORY_COLUMN_COUNT + HOTBAR_SLOT_COUNT, 8 + l * 18, 86 + i * 18));
            }
        }
    }

    private void addPlayerHotbar(Inventory playerInventory) {
        for (int i = 0; i < HOTBAR_SLOT_COUNT; ++i) {
            // Hotbar uses inventory slots 0-8 on one row at y 144.
            this.m_38897_(new Slot(playerInventory, i, 8 + i * 18, 144));
        }
    }

}
