// Stand-in for Minecraft 1.19.2: GUI drawing; each blit is recorded with the texture bound at the time.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

public abstract class GuiComponent {
    /** What was drawn, in order, one line each. */
    public final List<String> drawn = new ArrayList<>();

    /** blit: a width by height region at (u, v) of the bound texture, drawn at (x, y). */
    public void m_93228_(PoseStack pose, int x, int y, int u, int v, int width, int height) {
        drawn.add("blit " + RenderSystem.getShaderTexture(0) + " at " + x + "," + y + " from " + u + "," + v + " size " + width + "x" + height);
    }
}
