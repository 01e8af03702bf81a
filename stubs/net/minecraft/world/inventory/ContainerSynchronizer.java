// Stand-in for Minecraft 1.19.2: where a server menu sends its changes.
package net.minecraft.world.inventory;

public interface ContainerSynchronizer {
    void sendDataChange(AbstractContainerMenu menu, int index, int value);
}
