/*
 * Draws the generator's panel: the background texture, two burn arrows and an energy bar, each
 * scaled from values read from the container in f_97732_, plus a text of stored and maximum energy
 * shown while the mouse is over the bar. The origin is recomputed from the screen and panel sizes
 * where it is needed, and is used for the background and for the tooltip hit test. The arrows and
 * the bar are placed from f_97735_ and f_97736_ instead. m_6305_ runs m_7333_, then the
 * superclass, then m_7025_.
 */
package com.lorrenia.industrialtools.AdvancedCoalGenerator;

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

public class AdvancedCoalGeneratorBlockScreen extends AbstractContainerScreen<AdvancedCoalGeneratorBlockContainer> {
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("industrialtools", "textures/gui/advanced_coal_generator_gui.png");

    public AdvancedCoalGeneratorBlockScreen(AdvancedCoalGeneratorBlockContainer container, Inventory inv, Component name) {
        super(container, inv, name);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
    }

    @Override
    protected void m_7027_(PoseStack pPoseStack, int pMouseX, int pMouseY) {
        // The origin centres an f_97726_ by f_97727_ panel inside f_96543_ by f_96544_; for
        // example, widths 400 and 176 give x = 112.
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;
        // The origin is passed on so that the hover test can use panel-relative offsets.
        renderEnergyAreaTooltips(pPoseStack, pMouseX, pMouseY, x, y);
    }

    private void renderEnergyAreaTooltips(PoseStack pPoseStack, int pMouseX, int pMouseY, int x, int y) {
        // The region covers offsets 133 to 163 across and 13 to 75 down, which is the same column
        // and bottom edge (13 + 62 = 75) as the energy bar drawn below.
        if (isMouseAboveArea(pMouseX, pMouseY, x, y, 133, 13, 30, 62)) {
            // The mouse position is passed relative to the origin, so the tooltip lands under the
            // cursor in the panel's own coordinates.
            this.m_169388_(pPoseStack, getTooltips(), Optional.empty(), pMouseX - x, pMouseY - y);
        }
    }

    /**
     * The energy values are read from the container on every call, so the text tracks whatever was
     * last synced, for example "500000/1000000 RF/FE".
     */
    public List<Component> getTooltips() {
        return List.of(Component.m_237113_(
                this.f_97732_.getEnergy() + "/" + this.f_97732_.getMaxEnergy() + " RF/FE"));
    }

    @Override
    protected void m_7286_(PoseStack pPoseStack, float pPartialTick, int pMouseX, int pMouseY) {
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        RenderSystem.m_157429_(1.0F, 1.0F, 1.0f, 1.0f);
        RenderSystem.m_157456_(0, TEXTURE);
        int x = (f_96543_ - f_97726_) / 2;
        int y = (f_96544_ - f_97727_) / 2;
        this.m_93228_(pPoseStack, x, y, 0, 0, this.f_97726_, this.f_97727_);
        int height = 16; // Pixel height of arrow
        // The guard skips the arrow when the maximum is 0, which also avoids dividing by zero.
        if (f_97732_.getMaxBurnOne() > 0) {
            // Integer division rounds down; for example, a counter of 100 against a maximum of 200
            // fills 8 of 16 pixels, and filled+1 rows are copied.
            int filled = f_97732_.getCounterOne() * height / f_97732_.getMaxBurnOne();
            // The top edge and the texture row both move up by filled, so the arrow stays anchored
            // at row 66 and grows upward.
            this.m_93228_(pPoseStack, f_97735_ + 68, f_97736_ + 66 - filled,  206, height - filled, 14, filled+1);
        }
        // The second arrow uses the same scaling and texture, drawn 25 pixels to the right of the
        // first.
        if (f_97732_.getMaxBurnTwo() > 0) {
            int filled = f_97732_.getCounterTwo() * height / f_97732_.getMaxBurnTwo();
            this.m_93228_(pPoseStack, f_97735_ + 93, f_97736_ + 66 - filled,  206, height - filled, 14, filled+1);
        }
        height = 62; // Pixel height of energy
        // The multiplication is widened to long because energy times 62 can exceed the int range
        // for large stores before the division brings it back down.
        if (f_97732_.getMaxEnergy() > 0) {
            // e.g. 500,000 of 1,000,000 fills 31 of 62 pixels; drawn bottom-anchored the same way,
            // with its top at 75 - filled.
            int filled = (int) ((long) f_97732_.getEnergy() * height / f_97732_.getMaxEnergy());
            this.m_93228_(pPoseStack, f_97735_ + 133, f_97736_ + 75 - filled, 176, height - filled, 30, filled+1);
        }
    }

    @Override
    public void m_6305_(PoseStack pPoseStack, int mouseX, int mouseY, float delta) {
        // The steps run in this order: m_7333_ first, then the superclass, then m_7025_ last.
        this.m_7333_( pPoseStack);
        super.m_6305_(pPoseStack, mouseX, mouseY, delta);
        this.m_7025_(pPoseStack, mouseX, mouseY);
    }

    /**
     * Offsets are added to the origin so callers give region positions relative to the panel.
     */
    private boolean isMouseAboveArea(int pMouseX, int pMouseY, int x, int y, int offsetX, int offsetY, int width, int height) {
        return MouseUtil.isMouseOver(pMouseX, pMouseY, x + offsetX, y + offsetY, width, height);
    }
}
