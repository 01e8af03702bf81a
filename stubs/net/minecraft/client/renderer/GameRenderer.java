// Stand-in for Minecraft 1.19.2: the renderer's shaders.
package net.minecraft.client.renderer;

import javax.annotation.Nullable;

public class GameRenderer {
    private static final ShaderInstance POSITION_TEX = new ShaderInstance();

    /** getPositionTexShader */
    @Nullable
    public static ShaderInstance m_172817_() {
        return POSITION_TEX;
    }
}
