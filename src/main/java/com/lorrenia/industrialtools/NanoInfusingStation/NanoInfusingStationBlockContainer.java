package com.lorrenia.industrialtools.NanoInfusingStation;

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
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;

/**
 * Menu for the nano infusing station. It holds the 36 player slots first and then the station's
 * two item slots, and the index ranges in m_7648_ depend on that order.
 */
public class NanoInfusingStationBlockContainer extends AbstractContainerMenu {
    public final NanoInfusingStationBlockEntity blockEntity;
    private final Level level;
    private final ContainerData data;

    private static final int HOTBAR_SLOT_COUNT = 9;
    private static final int PLAYER_INVENTORY_ROW_COUNT = 3;
    private static final int PLAYER_INVENTORY_COLUMN_COUNT = 9;
    private static final int PLAYER_INVENTORY_SLOT_COUNT = PLAYER_INVENTORY_COLUMN_COUNT * PLAYER_INVENTORY_ROW_COUNT;
    private static final int VANILLA_SLOT_COUNT = HOTBAR_SLOT_COUNT + PLAYER_INVENTORY_SLOT_COUNT;
    private static final int VANILLA_FIRST_SLOT_INDEX = 0;
    private static final int TE_INVENTORY_FIRST_SLOT_INDEX = VANILLA_FIRST_SLOT_INDEX + VANILLA_SLOT_COUNT;

    private static final int TE_INVENTORY_SLOT_COUNT = 2;

    public NanoInfusingStationBlockContainer(int id, Inventory inv, FriendlyByteBuf extraData) {
        // Used when the menu is built from a network buffer. The data holder here is a new
        // SimpleContainerData(4), whereas the other constructor receives the block entity's own
        // data.
        this(id, inv, inv.f_35978_.f_19853_.m_7702_(extraData.m_130135_()), new SimpleContainerData(4));
    }

    public NanoInfusingStationBlockContainer(int id, Inventory inv, BlockEntity entity, ContainerData data) {
        super(Registration.NANO_INFUSING_STATION_CONTAINER.get(), id);
        m_38869_(inv, 2);
        // The cast throws ClassCastException for any other block entity type. A null entity passes
        // the cast but fails at getCapability below.
        blockEntity = ((NanoInfusingStationBlockEntity) entity);
        this.level = inv.f_35978_.f_19853_;
        this.data = data;

        // The hotbar is added before the main inventory, so menu slots 0-8 are the hotbar and 9-35
        // the inventory.
        addPlayerHotbar(inv);
        addPlayerInventory(inv);

        blockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(itemHandler -> {
            // Only slots 0 (input) and 1 (output) of the handler are shown, although it has four.
            this.m_38897_(new RestrictedSlot(itemHandler, 0, 48, 36));
            this.m_38897_(new RestrictedSlot(itemHandler, 1, 112, 36));
        });

        trackPower();
        m_38884_(data);
    }

    /**
     * Energy is split across two 16-bit slots, low half first. Example: 100000 = 0x186A0 gives low
     * 0x86A0 (34464) and high 1.
     */
    private void trackPower() {
        // Use some Java voodoo to sync the energy value from the tile entity to the container.
        this.m_38895_(new DataSlot() {
            @Override public int m_6501_() { return NanoInfusingStationBlockContainer.this.getEnergy() & 0xffff; }
            @Override public void m_6422_(int value) {
                blockEntity.getCapability(ForgeCapabilities.ENERGY).ifPresent(h -> {
                    // This keeps the stored high half and replaces only the low half. Because of
                    // the masks, the two updates give the same result in either arrival order.
                    int energyStored = h.getEnergyStored() & 0xffff0000;
                    ((CustomEnergyStorage)h).setEnergy(energyStored + (value & 0xffff));
                });
            }
        });
        this.m_38895_(new DataSlot() {
            @Override public int m_6501_() { return (NanoInfusingStationBlockContainer.this.getEnergy() >> 16) & 0xffff; }
            @Override public void m_6422_(int value) {
                blockEntity.getCapability(ForgeCapabilities.ENERGY).ifPresent(h -> {
                    // This keeps the low half and replaces the high half. The setEnergy cast
                    // requires the storage to be a CustomEnergyStorage.
                    int energyStored = h.getEnergyStored() & 0x0000ffff;
                    ((CustomEnergyStorage)h).setEnergy(energyStored | (value << 16));
                });
            }
        });
    }

    public int getEnergy() {
        return blockEntity.getCapability(ForgeCapabilities.ENERGY).map(IEnergyStorage::getEnergyStored).orElse(0);
    }
    public int getMaxEnergy() {
        return blockEntity.getCapability(ForgeCapabilities.ENERGY).map(IEnergyStorage::getMaxEnergyStored).orElse(0);
    }
    @Override
    public boolean m_6875_(Player player) {
        return AbstractContainerMenu.m_38889_(
                ContainerLevelAccess.m_39289_(level, blockEntity.m_58899_()),
                player, Registration.NANO_INFUSING_STATION.get());
    }

    // must assign a slot number to each of the slots used by the GUI.
    // For this container, we can see both the tile_entity's slots as well as the player inventory slots and the hotbar.
    // Each time we add a Slot to the container, it automatically increases the slotIndex, which means
    //  0 - 8 = hotbar slots (which will map to the InventoryPlayer slot numbers 0 - 8)
    //  9 - 35 = player inventory slots (which map to the InventoryPlayer slot numbers 9 - 35)
    //  36 - 37 = TileEntity Slot 0 - 1
    //
    @Override
    @Nonnull
    public ItemStack m_7648_(@Nonnull Player playerIn, int index) {
        Slot sourceSlot = f_38839_.get(index);
        if (sourceSlot == null || !sourceSlot.m_6657_()) return ItemStack.f_41583_;
        ItemStack sourceStack = sourceSlot.m_7993_();
        // The copy is returned because the merge shrinks sourceStack in place.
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
            // Indices past the station slots are only logged, and nothing moves.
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

    public boolean isCrafting() {
        // Progress is above zero only while a craft is running. The block entity resets it to 0
        // whenever the recipe or energy check fails.
        return data.m_6413_(0) > 0;
    }

    public int getScaledProgress() {
        int progress = this.data.m_6413_(0);
        int maxProgress = this.data.m_6413_(1);  // Max Progress
        int progressArrowSize = 26; // This is the height in pixels of your arrow

        // Both zero checks avoid division by zero. Example: progress 39 with max 78 gives 39 * 26
        // / 78 = 13 pixels.
        return maxProgress != 0 && progress != 0 ? progress * progressArrowSize / maxProgress : 0;
    }

    private void addPlayerInventory(Inventory playerInventory) {
        for (int i = 0; i < PLAYER_INVENTORY_ROW_COUNT; ++i) {
            for (int l = 0; l < PLAYER_INVENTORY_COLUMN_COUNT; ++l) {
                // Inventory indices 9-35 are laid out in three rows of nine, 18 pixels apart,
                // starting at y 86.
                this.m_38897_(new Slot(playerInventory, l + i * PLAYER_INVENTORY_COLUMN_COUNT + HOTBAR_SLOT_COUNT, 8 + l * 18, 86 + i * 18));
            }
        }
    }

    private void addPlayerHotbar(Inventory playerInventory) {
        for (int i = 0; i < HOTBAR_SLOT_COUNT; ++i) {
            this.m_38897_(new Slot(playerInventory, i, 8 + i * 18, 144));
        }
    }

    static class RestrictedSlot extends SlotItemHandler {

        public RestrictedSlot(IItemHandler itemHandler, int index, int xPosition, int yPosition) {
            super(itemHandler, index, xPosition, yPosition);
        }

        @Override
        public boolean m_5857_(@Nonnull ItemStack stack) {
            // Slot 0 accepts only COAL_CHUNK, and slot 1 accepts nothing, so it is output-only.
            // The last branch is never reached for the two slots this menu creates.
            if(this.getSlotIndex() == 0) {
                return this.getSlotIndex() == 0
                        && stack.m_41720_() == Registration.COAL_CHUNK.get();
            } else if(this.getSlotIndex() == 1) {
                return false;
            } else {
                return super.m_5857_(stack);
            }
        }
    }
}
