/*
 * Menu for the four-slot coal generator. It lays out the player's hotbar, the main inventory and
 * the generator's four item-handler slots. It exposes eight integers as four counter and max-burn
 * pairs, and sends the stored energy through two extra data slots. The network constructor
 * rebuilds the menu from a block position in the buffer with a fresh eight-value data set. Menu
 * slot indices follow the order of addition: hotbar 0-8, inventory 9-35, generator 36-39. The
 * shift-click code depends on that order.
 */
package com.lorrenia.industrialtools.EliteCoalGenerator;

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

public class EliteCoalGeneratorBlockContainer extends AbstractContainerMenu {

    public final EliteCoalGeneratorBlockEntity blockEntity;
    private final Level level;
    private final ContainerData data;

    public EliteCoalGeneratorBlockContainer(int id, Inventory inv, FriendlyByteBuf extraData) {
        // Finds the block entity at the position read from the buffer, in the level reached
        // through the inventory. A fresh SimpleContainerData(8) gives the getters their eight
        // indices.
        this(id, inv, inv.f_35978_.f_19853_.m_7702_(extraData.m_130135_()), new SimpleContainerData(8));
    }

    public EliteCoalGeneratorBlockContainer(int windowId, Inventory playerInventory, BlockEntity entity, ContainerData data) {
        super(Registration.ELITE_COAL_GENERATOR_CONTAINER.get(), windowId);
        m_38869_(playerInventory, 4);
        // The cast throws ClassCastException if the entity is not a generator; a null entity fails
        // at the capability lookup below.
        blockEntity = ((EliteCoalGeneratorBlockEntity) entity);
        this.level = playerInventory.f_35978_.f_19853_;
        this.data = data;

        // Adding the hotbar, then the inventory, then the generator slots fixes the menu indices
        // that the constants used by m_7648_ assume.
        addPlayerHotbar(playerInventory);
        addPlayerInventory(playerInventory);

        // Handler slots 0-3 sit in one row at y 29, 26 pixels apart. Without the item-handler
        // capability none are added, and menu indices stop at 35.
        blockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(handler -> {
            m_38897_(new SlotItemHandler(handler, 0, 21, 29));
            m_38897_(new SlotItemHandler(handler, 1, 47, 29));
            m_38897_(new SlotItemHandler(handler, 2, 73, 29));
            m_38897_(new SlotItemHandler(handler, 3, 99, 29));
        });

        trackPower();
        m_38884_(data);
    }


    /**
     * Each burn slot uses two adjacent data indices, with the counter at 2n and the max burn at
     * 2n+1, so the fourth slot reads 6 and 7.
     */
    public int getCounterOne() {
        return data.m_6413_(0);
    }

    public int getMaxBurnOne() { return data.m_6413_(1); }

    public int getCounterTwo() {
        return data.m_6413_(2);
    }

    public int getMaxBurnTwo() { return data.m_6413_(3); }

    public int getCounterThree() {
        return data.m_6413_(4);
    }

    public int getMaxBurnThree() { return data.m_6413_(5); }

    public int getCounterFour() {
        return data.m_6413_(6);
    }

    public int getMaxBurnFour() { return data.m_6413_(7); }

    // Energy is synced to the client as two 16-bit halves, since data slots only carry shorts
    private void trackPower() {
        m_38895_(new DataSlot() {
            @Override
            public int m_6501_() {
                // Example: 100000 is 0x186A0, so this slot sends 0x86A0 (34464) and the high slot
                // sends 1.
                return getEnergy() & 0xffff;
            }

            @Override
            public void m_6422_(int value) {
                blockEntity.getCapability(ForgeCapabilities.ENERGY).ifPresent(h -> {
                    // Keeps the high half already stored and replaces the low half. The + here and
                    // the | below give the same result because the halves never overlap.
                    int energyStored = h.getEnergyStored() & 0xffff0000;
                    ((CustomEnergyStorage) h).setEnergy(energyStored + (value & 0xffff));
                });
            }
        });
        m_38895_(new DataSlot() {
            @Override
            public int m_6501_() {
                return (getEnergy() >> 16) & 0xffff;
            }

            @Override
            public void m_6422_(int value) {
                blockEntity.getCapability(ForgeCapabilities.ENERGY).ifPresent(h -> {
                    // Receiving 34464 in the low slot and 1 here rebuilds 1 << 16 | 34464 =
                    // 100000. The cast requires the energy capability to be a CustomEnergyStorage.
                    int energyStored = h.getEnergyStored() & 0x0000ffff;
                    ((CustomEnergyStorage) h).setEnergy(energyStored | (value << 16));
                });
            }
        });
    }

    /**
     * Returns 0 when the block entity has no energy capability, so both halves then send 0.
     */
    public int getEnergy() {
        return blockEntity.getCapability(ForgeCapabilities.ENERGY).map(h -> h.getEnergyStored()).orElse(0);
    }

    public int getMaxEnergy() {
        return blockEntity.getCapability(ForgeCapabilities.ENERGY).map(h -> h.getMaxEnergyStored()).orElse(0);
    }


    private static final int HOTBAR_SLOT_COUNT = 9;
    private static final int PLAYER_INVENTORY_ROW_COUNT = 3;
    private static final int PLAYER_INVENTORY_COLUMN_COUNT = 9;
    private static final int PLAYER_INVENTORY_SLOT_COUNT = PLAYER_INVENTORY_COLUMN_COUNT * PLAYER_INVENTORY_ROW_COUNT;
    private static final int VANILLA_SLOT_COUNT = HOTBAR_SLOT_COUNT + PLAYER_INVENTORY_SLOT_COUNT;
    private static final int VANILLA_FIRST_SLOT_INDEX = 0;
    /**
     * Generator slots start right after the 36 player slots. The ranges below are end-exclusive,
     * so 36 to 40 covers 36-39.
     */
    private static final int TE_INVENTORY_FIRST_SLOT_INDEX = VANILLA_FIRST_SLOT_INDEX + VANILLA_SLOT_COUNT;

    private static final int TE_INVENTORY_SLOT_COUNT = 4;

    @Override
    public boolean m_6875_(Player player) {
        // Passes the block entity's position and the registered generator block to the base class
        // check.
        return m_38889_(ContainerLevelAccess.m_39289_(level, blockEntity.m_58899_()), player, Registration.ELITE_COAL_GENERATOR.get());
    }

    @Override
    public ItemStack m_7648_(Player playerIn, int index) {

        Slot sourceSlot = f_38839_.get(index);
        if (sourceSlot == null || !sourceSlot.m_6657_()) return ItemStack.f_41583_;
        ItemStack sourceStack = sourceSlot.m_7993_();
        ItemStack copyOfSourceStack = sourceStack.m_41777_();

        // Player slots 0-35 move into generator slots 36-39, and generator slots move back to the
        // player. If nothing could move, the empty stack is returned and the click ends.
        if (index < VANILLA_FIRST_SLOT_INDEX + VANILLA_SLOT_COUNT) {
            if (!m_38903_(sourceStack, TE_INVENTORY_FIRST_SLOT_INDEX, TE_INVENTORY_FIRST_SLOT_INDEX + TE_INVENTORY_SLOT_COUNT, false)) {
                return ItemStack.f_41583_;
            }
        } else if (index < TE_INVENTORY_FIRST_SLOT_INDEX + TE_INVENTORY_SLOT_COUNT) {
            if (!m_38903_(sourceStack, VANILLA_FIRST_SLOT_INDEX, VANILLA_FIRST_SLOT_INDEX + VANILLA_SLOT_COUNT, false)) {
                return ItemStack.f_41583_;
            }
        } else {
            System.out.println("Invalid slotIndex:" + index);
            return ItemStack.f_41583_;
        }

        // Clears the slot once its whole stack has moved, and otherwise marks it changed. The
        // returned copy is the stack as it was before the move.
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
                // The three rows sit at y 86, 104 and 122 on an 18-pixel grid that starts at x 8.
                int x = 8 + l * 18;
                int y = 86 + i * 18;
                // HOTBAR_SLOT_COUNT skips the hotbar's container indices 0-8. For example, row 1,
                // column 2 is index 20, drawn at x 44, y 104.
                m_38897_(new Slot(playerInventory, l + i * PLAYER_INVENTORY_COLUMN_COUNT + HOTBAR_SLOT_COUNT, x, y));
            }
        }
    }

    private void addPlayerHotbar(Inventory playerInventory) {
        for (int i = 0; i < HOTBAR_SLOT_COUNT; ++i) {
            // Hotbar slot i is both container index i and menu index i, drawn below the rows at y
            // 144; slot 8 lands at x 152.
            int x = 8 + i * 18;
            int y = 144;
            m_38897_(new Slot(playerInventory, i, x, y));
        }
    }
}
