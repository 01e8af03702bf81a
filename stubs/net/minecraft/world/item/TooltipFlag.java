// Stand-in for Minecraft 1.19.2: whether a tooltip shows advanced details.
package net.minecraft.world.item;

public interface TooltipFlag {
    enum Default implements TooltipFlag {
        NORMAL, ADVANCED
    }
}
