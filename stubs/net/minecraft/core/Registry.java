// Stand-in for Minecraft 1.19.2: the registry type that registry keys name.
package net.minecraft.core;

public interface Registry<T> {
}
