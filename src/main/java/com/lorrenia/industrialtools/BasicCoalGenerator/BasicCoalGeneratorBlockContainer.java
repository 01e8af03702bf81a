/*
 * A menu that joins the player's 36 inventory slots with the generator's single item slot and
 * moves stacks between the two groups on shift-click. Energy is synced as two DataSlots that each
 * carry one 16-bit half of the stored amount, and the client side writes each half back into the
 * storage. The burn counter and its maximum come from the ContainerData at indexes 0 and 1.
 */
package com.lorrenia.industrialtools.BasicCoalGenerator;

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

public class BasicCoalGeneratorBlockContainer extends AbstractContainerMenu {
    public final BasicCoalGeneratorBlockEntity blockEntity;
    private final Level level;
    private final ContainerData data;

    /**
     * This constructor finds the block entity from a position read from the buffer and uses a
     * fresh two-value SimpleContainerData, which is then filled by the sync.
     */
    public BasicCoalGeneratorBlockContainer(int id, Inventory inv, FriendlyByteBuf extraData) {
        this(id, inv, inv.f_35978_.f_19853_.m_7702_(extraData.m_130135_()), new SimpleContainerData(2));
    }

    public BasicCoalGeneratorBlockContainer(int id, Inventory inv, BlockEntity entity, ContainerData data) {
        super(Registration.COAL_GENERATOR_CONTAINER.get(), id);
        m_38869_(inv, 1);
        // A null entity passes the cast, and the capability lookup below is guarded against it.
        blockEntity = (BasicCoalGeneratorBlockEntity) entity;
        this.level = inv.f_35978_.f_19853_;
        this.data = data;

        // The hotbar is added before the inventory so that the hotbar gets indexes 0 to 8, the
        // inventory 9 to 35 and the generator 36, which is the layout that m_7648_'s constants
        // assume.
        addPlayerHotbar(inv);
        addPlayerInventory(inv);

        if (blockEntity != null) {
            blockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(handler -> {
                // Handler slot 0 is placed at pixel position 44,36.
                m_38897_(new SlotItemHandler(handler, 0, 44, 36));
            });
        }

        trackPower();
        m_38884_(data);
    }

    public int getCounter() {
        return data.m_6413_(0);
    }

    public int getMaxBurn() {
        return data.m_6413_(1);
    }

    private void trackPower() {
        m_38895_(new DataSlot() {
            @Override
            public int m_6501_() {
                // Sends only the low half; for 74565 (0x12345) this is 0x2345.
                return getEnergy() & 0xffff; // lower 16 bits
            }

            @Override
            public void m_6422_(int value) {
                blockEntity.getCapability(ForgeCapabilities.ENERGY).ifPresent(energy -> {
                    // Keeps the current high half and replaces the low half with the received
                    // value, so the two slots can arrive in either order.
                    int energyStored = energy.getEnergyStored() & 0xffff0000;

                    ((CustomEnergyStorage) energy).setEnergy(energyStored + (value & 0xffff));
                });
            }
        });
        m_38895_(new DataSlot() {
            @Override
            public int m_6501_() {
                // Sends the high half; for 74565 this is 0x0001.
                return (getEnergy() >> 16) & 0xffff;
            }

            @Override
            public void m_6422_(int value) {
                blockEntity.getCapability(ForgeCapabilities.ENERGY).ifPresent(energy -> {
                    // Keeps the low half and ORs the received value into bits 16 to 31; halves
                    // 0x0001 and 0x2345 together give back 74565.
                    int energyStored = energy.getEnergyStored() & 0x0000ffff;

                    ((CustomEnergyStorage) energy).setEnergy(energyStored | (value << 16)); // Put back the value into the higher 16 bits
                });
            }
        });
    }

    public int getEnergy() {
        // Returns 0 when the block entity exposes no energy capability.
        return blockEntity.getCapability(ForgeCapabilities.ENERGY).map(e -> e.getEnergyStored()).orElse(0);
    }

    public int getMaxEnergy() {
        return blockEntity.getCapability(ForgeCapabilities.ENERGY).map(e -> e.getMaxEnergyStored()).orElse(0);
    }

    @Override
    public boolean m_6875_(Player player) {
        // The check uses the block entity's position and the BASIC_COAL_GENERATOR block.
        return m_38889_(ContainerLevelAccess.m_39289_(level, blockEntity.m_58899_()),
                player, Registration.BASIC_COAL_GENERATOR.get());
    }

    // Slot indices in this menu:
    //  0 -  8 = player hotbar slots
    //  9 - 35 = player inventory slots
    // 36      = generator slot 0

    private static final int HOTBAR_SLOT_COUNT = 9;
    private static final int PLAYER_INVENTORY_ROW_COUNT = 3;
    private static final int PLAYER_INVENTORY_COLUMN_COUNT = 9;
    private static final int PLAYER_INVENTORY_SLOT_COUNT = PLAYER_INVENTORY_COLUMN_COUNT * PLAYER_INVENTORY_ROW_COUNT;
    private static final int VANILLA_SLOT_COUNT = HOTBAR_SLOT_COUNT + PLAYER_INVENTORY_SLOT_COUNT;
    private static final int VANILLA_FIRST_SLOT_INDEX = 0;
    private static final int TE_INVENTORY_FIRST_SLOT_INDEX = VANILLA_FIRST_SLOT_INDEX + VANILLA_SLOT_COUNT;

    // Number of slots of the generator
    private static final int TE_INVENTORY_SLOT_COUNT = 1;

    @Override
    public ItemStack m_7648_(Player playerIn, int index) {
        // The index follows the layout above: 0 to 35 are player slots and 36 is the generator
        // slot.
        Slot sourceSlot = f_38839_.get(index);
        if (sourceSlot == null || !sourceSlot.m_6657_()) return ItemStack.f_41583_;
        ItemStack sourceStack = sourceSlot.m_7993_();
        ItemStack copyOfSourceStack = sourceStack.m_41777_();

        // Check if the slot clicked is one of the vanilla container slots
        if (index < VANILLA_FIRST_SLOT_INDEX + VANILLA_SLOT_COUNT) {
            // This is a vanilla container slot so merge the stack into the tile inventory
            if (!m_38903_(sourceStack, TE_INVENTORY_FIRST_SLOT_INDEX, TE_INVENTORY_FIRST_SLOT_INDEX
                    + TE_INVENTORY_SLOT_COUNT, false)) {
                return ItemStack.f_41583_;
            }
        } else if (index < TE_INVENTORY_FIRST_SLOT_INDEX + TE_INVENTORY_SLOT_COUNT) {
            // This is a TE slot so merge the stack into the players inventory
            if (!m_38903_(sourceStack, VANILLA_FIRST_SLOT_INDEX, VANILLA_FIRST_SLOT_INDEX + VANILLA_SLOT_COUNT, false)) {
                return ItemStack.f_41583_;
            }
        } else {
            // Any index above 36 does not match this menu's layout and moves nothing.
            System.out.println("Invalid slotIndex:" + index);
            return ItemStack.f_41583_;
        }

        // If stack size == 0 (the entire stack was moved) set slot contents to empty
        if (sourceStack.m_41613_() == 0) {
            sourceSlot.m_5852_(ItemStack.f_41583_);
        } else {
            sourceSlot.m_6654_();
        }
        // The slot is notified with the stack left after the merge.
        sourceSlot.m_142406_(playerIn, sourceStack);
        // Returning the pre-merge copy, rather than an empty stack, signals that a move happened.
        return copyOfSourceStack;
    }

    private void addPlayerInventory(Inventory playerInventory) {
        for (int i = 0; i < PLAYER_INVENTORY_ROW_COUNT; ++i) {
            for (int l = 0; l < PLAYER_INVENTORY_COLUMN_COUNT; ++l) {
                // The inventory index skips the 9 hotbar entries; for example, row 1 column 0 maps
                // to 18 and is drawn at y = 104.
                this.m_38897_(new Slot(playerInventory, l + i * PLAYER_INVENTORY_COLUMN_COUNT + HOTBAR_SLOT_COUNT, 8 + l * 18, 86 + i * 18));
            }
        }
    }

    private void addPlayerHotbar(Inventory playerInventory) {
        for (int i = 0; i < HOTBAR_SLOT_COUNT; ++i) {
            // The hotbar row sits at y = 144, below the last inventory row at 122.
            this.m_38897_(new Slot(playerInventory, i, 8 + i * 18, 144));
        }
    }
}
