// Stand-in for Minecraft 1.19.2 (Blaze3D): the matrix stack handed through rendering.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
