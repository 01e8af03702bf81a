// Stand-in for Minecraft 1.19.2: a GUI screen; tooltips are recorded as drawn.
package net.minecraft.client.gui.screens;

import java.util.List;
import java.util.Optional;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.tooltip.TooltipComponent;

public abstract class Screen extends GuiComponent {
    protected final Component f_96539_;
    public int f_96543_;
    public int f_96544_;

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    /** init: the window size, then the screen's own init. */
    public final void m_6575_(Minecraft minecraft, int width, int height) {
        // Only the size is kept; the game's method also stores the client and its font and clears
        // the widgets before init.
        this.f_96543_ = width;
        this.f_96544_ = height;
        m_7856_();
    }

    /** init */
    protected void m_7856_() {
    }

    /** render */
    public void m_6305_(PoseStack pose, int mouseX, int mouseY, float partialTick) {
    }

    /** renderBackground */
    public void m_7333_(PoseStack pose) {
        drawn.add("background");
    }

    /** renderTooltip */
    public void m_169388_(PoseStack pose, List<Component> lines, Optional<TooltipComponent> image, int x, int y) {
        drawn.add("tooltip at " + x + "," + y + ": " + String.join(" / ", lines.stream().map(Component::getString).toList()));
    }
}
