// Stand-in for Minecraft 1.19.2: the side that handles packets.
package net.minecraft.network;

public interface PacketListener {
}
