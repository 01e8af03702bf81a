/*
 * Draws the charging station menu on the client: the background texture, a fuel gauge scaled from
 * the menu's counter and maxBurn, an energy bar scaled from energy and maxEnergy, and a tooltip
 * showing those energy numbers while the mouse is over the bar. Every value is read from the menu
 * on each frame, so the screen keeps no state besides the texture location.
 */
package com.lorrenia.industrialtools.ChargingStation;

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

public class ChargingStationBlockScreen extends AbstractContainerScreen<ChargingStationBlockContainer> {
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("industrialtools","textures/gui/charging_station_gui.png");

    public ChargingStationBlockScreen(ChargingStationBlockContainer container, Inventory inventory, Component component) {
        super(container, inventory, component);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
    }


    @Override
    protected void m_7027_(PoseStack pPoseStack, int pMouseX, int pMouseY) {
        // x and y center the GUI in the window; the hover test uses them as the origin, and the
        // tooltip position has them subtracted again.
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;
        this.renderEnergyAreaTooltips(pPoseStack, pMouseX, pMouseY, x, y);

    }

    private void renderEnergyAreaTooltips(PoseStack pPoseStack, int pMouseX, int pMouseY, int x, int y) {
        // The hover area is 30 by 62 pixels, starting 133 across and 13 down from the GUI origin,
        // which is the same rectangle the energy bar fills, since its bottom is at 75 and its full
        // height is 62.
        if (this.isMouseAboveArea(pMouseX, pMouseY, x, y, 133, 13, 30, 62)) {
            this.m_169388_(pPoseStack, getTooltips(), Optional.empty(), pMouseX - x, pMouseY - y);
        }
    }

    public List<Component> getTooltips() {
        return List.of(Component.m_237113_(this.f_97732_.getEnergy() +  "/" + this.f_97732_.getMaxEnergy() + " RF/FE"));
    }

    @Override
    protected void m_7286_(PoseStack pPoseStack, float pPartialTick, int pMouseX, int pMouseY) {
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.m_157456_(0, TEXTURE);


        int x = (f_96543_ - f_97726_) / 2;
        int y = (f_96544_ - f_97727_) / 2;

        this.m_93228_(pPoseStack, x, y, 0, 0, f_97726_, f_97727_);

        int maxHeight = 16;
        if (this.f_97732_.getMaxBurn() > 0) {
            // Gauge height is counter scaled to 16 pixels: with 16 of 32 steps left it is 8, drawn
            // upward from 67 and taken from the matching bottom part of the texture strip at 206.
            int remaining = this.f_97732_.getCounter() * maxHeight / this.f_97732_.getMaxBurn();
            this.m_93228_(pPoseStack, this.f_97735_ + 67, this.f_97736_ + 67 - remaining, 206, maxHeight - remaining, 14, remaining + 1);
        }

        int maxEnergy = this.f_97732_.getMaxEnergy();
        int height = 62;
        // The long cast keeps energy times 62 from overflowing, which an int would do above about
        // 34.6 million stored, a level the config's capacity range allows.
        if(maxEnergy > 0){
            // 500000 of 1000000 gives 31 of 62 pixels.
            int remaining = (int) ((long) this.f_97732_.getEnergy() * height / maxEnergy);
            this.m_93228_(pPoseStack, this.f_97735_ + 133, this.f_97736_ + 75 - remaining, 176, height - remaining, 30, remaining + 1);
        }


    }

    @Override
    public void m_6305_(PoseStack pPoseStack, int mouseX, int mouseY, float delta) {
        this.m_7333_(pPoseStack);
        super.m_6305_(pPoseStack, mouseX, mouseY, delta);
        this.m_7025_(pPoseStack, mouseX, mouseY);
    }


    private boolean isMouseAboveArea(int pMouseX, int pMouseY, int x, int y, int offsetX, int offsetY, int width, int height) {
        return MouseUtil.isMouseOver(pMouseX, pMouseY, x + offsetX, y + offsetY, width, height);
    }
}
