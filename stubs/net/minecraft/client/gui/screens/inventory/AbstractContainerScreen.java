// Stand-in for Minecraft 1.19.2: a screen over a menu, drawn in vanilla's order.
package net.minecraft.client.gui.screens.inventory;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen implements MenuAccess<T> {
    protected int f_97726_ = 176;
    protected int f_97727_ = 166;
    protected final T f_97732_;
    protected int f_97735_;
    protected int f_97736_;

    public AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.f_97732_ = menu;
    }

    @Override
    public T getMenu() {
        return f_97732_;
    }

    /** init: centres the panel. */
    @Override
    protected void m_7856_() {
        f_97735_ = (f_96543_ - f_97726_) / 2;
        f_97736_ = (f_96544_ - f_97727_) / 2;
    }

    /** render: background, the slots' items, then the labels. */
    @Override
    public void m_6305_(PoseStack pose, int mouseX, int mouseY, float partialTick) {
        m_7286_(pose, partialTick, mouseX, mouseY);
        // Only filled slots are recorded; the game also draws widgets, empty-slot icons and the
        // carried item.
        for (Slot slot : f_97732_.f_38839_) {
            if (slot.m_6657_()) {
                drawn.add("item " + slot.m_7993_() + " at " + (f_97735_ + slot.f_40220_) + "," + (f_97736_ + slot.f_40221_));
            }
        }
        m_7027_(pose, mouseX, mouseY);
    }

    /** renderBg */
    protected abstract void m_7286_(PoseStack pose, float partialTick, int mouseX, int mouseY);

    /** renderLabels: the title. */
    protected void m_7027_(PoseStack pose, int mouseX, int mouseY) {
        drawn.add("label " + f_96539_.getString());
    }

    /** renderTooltip: the hovered slot's item. */
    protected void m_7025_(PoseStack pose, int mouseX, int mouseY) {
        for (Slot slot : f_97732_.f_38839_) {
            int x = f_97735_ + slot.f_40220_;
            int y = f_97736_ + slot.f_40221_;
            // The game's hover area is a pixel wider on each side, and no tooltip shows while an
            // item is carried.
            if (slot.m_6657_() && mouseX >= x && mouseX < x + 16 && mouseY >= y && mouseY < y + 16) {
                drawn.add("tooltip at " + mouseX + "," + mouseY + ": " + slot.m_7993_());
            }
        }
    }
}
