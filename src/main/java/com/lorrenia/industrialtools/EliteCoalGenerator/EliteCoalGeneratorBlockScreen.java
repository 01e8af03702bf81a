/*
 * Draws the generator's menu: the background texture, one vertical bar per fuel slot filled in
 * proportion to that slot's remaining burn time, and an energy bar scaled to stored over maximum
 * energy. When the mouse is over the energy bar, a tooltip shows the exact numbers. Every value is
 * read from EliteCoalGeneratorBlockContainer at draw time.
 */
package com.lorrenia.industrialtools.EliteCoalGenerator;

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

public class EliteCoalGeneratorBlockScreen extends AbstractContainerScreen<EliteCoalGeneratorBlockContainer> {
    /**
     * One sheet holds the background at (0,0), the slot bar sprite at u 206 and the energy bar
     * sprite at u 176.
     */
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("industrialtools", "textures/gui/elite_coal_generator_gui.png");

    public EliteCoalGeneratorBlockScreen(EliteCoalGeneratorBlockContainer container, Inventory inv, Component name) {
        super(container, inv, name);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
    }

    @Override
    protected void m_7027_(PoseStack pPoseStack, int pMouseX, int pMouseY) {
        // Half the difference of the screen and image size fields; this is the origin the
        // background is drawn at, and it feeds the hover test.
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;
        renderEnergyAreaTooltips(pPoseStack, pMouseX, pMouseY, x, y);
    }

    private void renderEnergyAreaTooltips(PoseStack pPoseStack, int pMouseX, int pMouseY, int x, int y) {
        // The 30 by 62 rectangle starting 133 right and 13 down is the area the energy bar can
        // fill, since its top is 75 − 62 = 13. The mouse position is shifted by the same origin
        // before the tooltip is drawn.
        if (isMouseAboveArea(pMouseX, pMouseY, x, y, 133, 13, 30, 62)) {
        this.m_169388_(pPoseStack, getTooltips(), Optional.empty(), pMouseX - x, pMouseY - y);
        }
    }

    public List<Component> getTooltips() {
        return List.of(Component.m_237113_(this.f_97732_.getEnergy() + "/" + this.f_97732_.getMaxEnergy() + " RF/FE"));
    }

    @Override
    protected void m_7286_(PoseStack matrix, float partialTicks, int x, int y) {
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.m_157456_(0, TEXTURE);
        int x2 = (this.f_96543_ - this.f_97726_) / 2;
        int y2 = (this.f_96544_ - this.f_97727_) / 2;
        this.m_93228_(matrix, x2, y2, 0, 0, this.f_97726_, this.f_97727_);

         //SLOT ONE PROGRESS ARROW
        int heightOne = 16;
        // Skipped while the maximum is 0 to avoid dividing by zero. Example: counter 800 of 1600
        // gives 800 × 16 / 1600 = 8 rows, cut from v = 16 − 8 so the bottom stays at row 66; the
        // +1 keeps one row visible when the counter is 0.
        if (this.f_97732_.getMaxBurnOne() > 0) {
            int filledOne = this.f_97732_.getCounterOne() * heightOne / this.f_97732_.getMaxBurnOne();
            this.m_93228_(matrix, this.f_97735_ + 23, this.f_97736_ + 66 - filledOne, 206, heightOne - filledOne, 14, filledOne + 1);
        }

        //SLOT TWO PROGRESS ARROW
        int heightTwo = 16;
        // Slots two to four use the same scheme, shifted right to 48, 75 and 100.
        if (this.f_97732_.getMaxBurnTwo() > 0) {
            int filledTwo = this.f_97732_.getCounterTwo() * heightTwo / this.f_97732_.getMaxBurnTwo();
            this.m_93228_(matrix, this.f_97735_ + 48, this.f_97736_ + 66 - filledTwo, 206, heightTwo - filledTwo, 14, filledTwo + 1);
        }

        //SLOT THREE PROGRESS ARROW
        int heightThree = 16;
        if (this.f_97732_.getMaxBurnThree() > 0) {
            int filledThree = this.f_97732_.getCounterThree() * heightThree / this.f_97732_.getMaxBurnThree();
            this.m_93228_(matrix, this.f_97735_ + 75, this.f_97736_ + 66 - filledThree, 206, heightThree - filledThree, 14, filledThree + 1);
        }

        //SLOT FOUR PROGRESS ARROW
        int heightFour = 16;
        if (this.f_97732_.getMaxBurnFour() > 0) {
            int filledFour = this.f_97732_.getCounterFour() * heightFour / this.f_97732_.getMaxBurnFour();
            this.m_93228_(matrix, this.f_97735_ + 100, this.f_97736_ + 66 - filledFour, 206, heightFour - filledFour, 14, filledFour + 1);
        }
        int maxEnergy = this.f_97732_.getMaxEnergy();
        int maxPower = 62;
        if (maxEnergy > 0) {
            // The long cast keeps energy × 62 from overflowing int for large capacities; 50,000 of
            // 100,000 gives 31 pixels, drawn upward from row 75.
            int energy = (int) ((long) this.f_97732_.getEnergy() * maxPower / maxEnergy);
            this.m_93228_(matrix, this.f_97735_ + 133, this.f_97736_ + 75 - energy, 176, maxPower - energy, 30, energy + 1);
        }
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float delta) {
        this.m_7333_(poseStack);
        super.m_6305_(poseStack, mouseX, mouseY, delta);
        this.m_7025_(poseStack, mouseX, mouseY);
    }
    private boolean isMouseAboveArea(int pMouseX, int pMouseY, int x, int y, int offsetX, int offsetY, int width, int height) {
        // Adds the origin to the offsets so MouseUtil compares the mouse against absolute
        // coordinates.
        return MouseUtil.isMouseOver(pMouseX, pMouseY, x + offsetX, y + offsetY, width, height);
    }
}
