// Stand-in for Minecraft 1.19.2 (Blaze3D): render state; binding a texture fails when it is not among the resources.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    private static final ResourceLocation[] SHADER_TEXTURES = new ResourceLocation[12];

    /** setShader: nothing is drawn here, so no shader is kept. */
    public static void m_157427_(Supplier<ShaderInstance> shader) {
    }

    /** setShaderColor: likewise nothing to tint. */
    public static void m_157429_(float r, float g, float b, float a) {
    }

    /** setShaderTexture */
    public static void m_157456_(int slot, ResourceLocation texture) {
        String path = "assets/" + texture.m_135827_() + "/" + texture.m_135815_();
        if (RenderSystem.class.getClassLoader().getResource(path) == null) {
            throw new IllegalStateException("Missing texture " + texture);
        }
        SHADER_TEXTURES[slot] = texture;
    }

    public static ResourceLocation getShaderTexture(int slot) {
        return SHADER_TEXTURES[slot];
    }
}
