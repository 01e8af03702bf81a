/*
 * Draws the generator's screen: a centred background texture, a burn bar scaled from counter
 * against maximum burn time, and an energy bar scaled from stored against maximum energy. A
 * tooltip with the exact energy appears when the mouse is over the energy bar's 30 by 62 area. All
 * values are read through f_97732_.
 */
package com.lorrenia.industrialtools.BasicCoalGenerator;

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

public class BasicCoalGeneratorBlockScreen extends AbstractContainerScreen<BasicCoalGeneratorBlockContainer>
{
    private static final ResourceLocation TEXTURE = new ResourceLocation("industrialtools", "textures/gui/coal_generator_gui.png");

    public BasicCoalGeneratorBlockScreen(BasicCoalGeneratorBlockContainer container, Inventory inventory, Component component)
    {
        super(container, inventory, component);
    }

    @Override
    protected void m_7856_()
    {
        super.m_7856_();
    }

    @Override
    protected void m_7027_(PoseStack pPoseStack, int x, int y)
    {
        // Uses the same centring as the background, so the tooltip area lines up with the drawn
        // bar.
        int xPos = (f_96543_ - f_97726_) / 2;
        int yPos = (f_96544_ - f_97727_) / 2;

        renderEnergyAreaTooltips(pPoseStack, x, y, xPos, yPos);
    }

    private void renderEnergyAreaTooltips(PoseStack pPoseStack, int pMouseX, int pMouseY, int x, int y)
    {
        // The area at 118,13 spanning 30 by 62 covers the energy bar drawn in m_7286_, whose
        // bottom edge is at 75.
        if(isMouseAboveArea(pMouseX, pMouseY, x, y, 118, 13, 30, 62))
            m_169388_(pPoseStack, getTooltips(), Optional.empty(), pMouseX - x, pMouseY - y);
    }

    public List<Component> getTooltips()
    {
        //Gives a tooltip for energy in the GUI
        return List.of(Component.m_237113_(f_97732_.getEnergy() + "/" + f_97732_.getMaxEnergy() + " RF/FE"));
    }

    @Override
    protected void m_7286_(PoseStack pPoseStack, float pPartialTick, int pMouseX, int pMouseY)
    {
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        RenderSystem.m_157429_(1, 1, 1, 1);
        RenderSystem.m_157456_(0, TEXTURE);
        int x = (f_96543_ - f_97726_) / 2;
        int y = (f_96544_ - f_97727_) / 2;
        m_93228_(pPoseStack, x, y, 0, 0, f_97726_, f_97727_);

        //Show matching bar of 16 pixels visualising the remaining burn time
        int maxHeight = 16;
        // Skips the bar when no burn maximum is known yet, which also avoids dividing by zero.
        if (f_97732_.getMaxBurn() > 0)
        {
            // Example: counter 800 of a 1600 maximum gives 8 pixels; the bar starts 8 pixels down
            // and is 9 rows tall, so it shrinks from the top as fuel burns.
            int remaining = f_97732_.getCounter() * maxHeight / f_97732_.getMaxBurn();
            m_93228_(pPoseStack, f_97735_ + 82, f_97736_ + 36 + maxHeight - remaining, 206, maxHeight - remaining, 14, remaining + 1);
        }

        //Show matching bar of 62 pixels visualising the currently stored energy
        int maxEnergy = f_97732_.getMaxEnergy();
        int height = 62;
        if (maxEnergy > 0)
        {
            // The product is taken as a long so a large stored value times 62 can't overflow an
            // int. Example: 50000 of 100000 gives 31, drawn from y 44 down to the bottom at 75.
            int remaining = (int) ((long) f_97732_.getEnergy() * height / maxEnergy);
            m_93228_(pPoseStack, f_97735_ + 118, f_97736_ + 75 - remaining, 176, height - remaining, 30, remaining + 1);
        }
    }

    @Override
    public void m_6305_(PoseStack pPoseStack, int mouseX, int mouseY, float delta)
    {
        // The order of these three calls sets what is drawn over what, and the tooltips come last
        // so they sit on top.
        m_7333_(pPoseStack);
        super.m_6305_(pPoseStack, mouseX, mouseY, delta);
        m_7025_(pPoseStack, mouseX, mouseY);
    }

    private boolean isMouseAboveArea(int pMouseX, int pMouseY, int x, int y, int rectX, int rectY, int sizeX, int sizeY)
    {
        return MouseUtil.isMouseOver(pMouseX,pMouseY, x + rectX, y + rectY, sizeX, sizeY);
    }

}
