// Stand-in for Minecraft 1.19.2: an image part of a tooltip.
package net.minecraft.world.inventory.tooltip;

public interface TooltipComponent {
}
