/*
 * Draws the station's window from one texture: first the background, then a progress arrow and an
 * energy bar sized from the container's values. The window is centred by taking half the spare
 * width and height. While the mouse is over the energy bar, a tooltip shows stored over maximum
 * energy. The render order places the tooltip after everything else.
 */
package com.lorrenia.industrialtools.NanoInfusingStation;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.lorrenia.industrialtools.Util.MouseUtil;

import java.util.List;
import java.util.Optional;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/**
 * Draws the progress arrow and the energy bar, and shows stored and maximum energy on hover.
 */
public class NanoInfusingStationBlockScreen extends AbstractContainerScreen<NanoInfusingStationBlockContainer> {
    /**
     * One sheet holds the background at (0, 0), the arrow at (206, 0) and the full energy bar at
     * (176, 0).
     */
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("industrialtools", "textures/gui/nano_infusing_station_gui.png");

    public NanoInfusingStationBlockScreen(NanoInfusingStationBlockContainer container, Inventory inventory, Component component) {
        super(container, inventory, component);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
    }

    @Override
    protected void m_7027_(PoseStack pPoseStack, int pMouseX, int pMouseY) {
        int x = (this.f_96543_ - this.f_97726_) / 2;
        // Centring: on a 276 pixel tall screen with a 166 pixel frame, y is 55.
        int y = (this.f_96544_ - this.f_97727_) / 2;
        renderEnergyAreaTooltips(pPoseStack, pMouseX, pMouseY, x, y);
    }

    private void renderEnergyAreaTooltips(PoseStack pPoseStack, int pMouseX, int pMouseY, int x, int y) {
        // The 30 by 62 hover area at (133, 13) matches the energy bar drawn below.
        if (isMouseAboveArea(pMouseX, pMouseY, x, y, 133, 13, 30, 62)) {
            // Subtracting x and y turns the mouse position into one relative to the frame's
            // corner.
            this.m_169388_(pPoseStack, getTooltips(), Optional.empty(), pMouseX - x, pMouseY - y);
        }
    }

    public List<Component> getTooltips() {
        return List.of(Component.m_237113_(this.f_97732_.getEnergy() + "/" + this.f_97732_.getMaxEnergy() + " RF/FE"));
    }

    @Override
    protected void m_7286_(PoseStack pPoseStack, float pPartialTick, int pMouseX, int pMouseY) {
        // Shader, colour and texture are set before any blit, so every later blit in this method
        // samples TEXTURE untinted.
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.m_157456_(0, TEXTURE);
        int x = (f_96543_ - f_97726_) / 2;
        int y = (f_96544_ - f_97727_) / 2;
        // Copies the whole f_97726_ by f_97727_ frame from the texture's top-left corner.
        this.m_93228_(pPoseStack, x, y, 0, 0, f_97726_, f_97727_);

        // The arrow between the input and output slots grows down by up to 26 pixels as the
        // craft progresses.
        if (this.f_97732_.isCrafting()) {
            this.m_93228_(pPoseStack, this.f_97735_ + 76, this.f_97736_ + 30, 206, 0, 28, this.f_97732_.getScaledProgress());
        }

        int maxEnergy = this.f_97732_.getMaxEnergy();
        // The guard avoids a division by zero when the container reports no capacity.
        if (maxEnergy > 0) {
            // Bottom-anchored at 75, 62 pixels when full.
            int remaining = (int) ((long) this.f_97732_.getEnergy() * 62 / maxEnergy);
            // The height is remaining + 1, so an empty store still draws one pixel row and a full
            // one draws 63.
            this.m_93228_(pPoseStack, this.f_97735_ + 133, this.f_97736_ + 75 - remaining, 176, 62 - remaining, 30, remaining + 1);
        }
    }

    @Override
    public void m_6305_(PoseStack pPoseStack, int mouseX, int mouseY, float delta) {
        // The dim background goes first, super draws the frame and slots, and the tooltip comes
        // last so nothing covers it.
        this.m_7333_(pPoseStack);
        super.m_6305_(pPoseStack, mouseX, mouseY, delta);
        this.m_7025_(pPoseStack, mouseX, mouseY);
    }

    private boolean isMouseAboveArea(int pMouseX, int pMouseY, int x, int y, int offsetX, int offsetY, int width, int height) {
        // Offsets are relative to the frame's corner, and the right and bottom edges are
        // exclusive, so the energy area spans x + 133 to x + 162.
        return MouseUtil.isMouseOver(pMouseX, pMouseY, x + offsetX, y + offsetY, width, height);
    }
}
