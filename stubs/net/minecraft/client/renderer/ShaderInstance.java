// Stand-in for Minecraft 1.19.2: a compiled shader (nothing is drawn here).
package net.minecraft.client.renderer;

public class ShaderInstance {
}
