// Stand-in for Minecraft 1.19.2: a network connection (none in this host).
package net.minecraft.network;

public class Connection {
}
