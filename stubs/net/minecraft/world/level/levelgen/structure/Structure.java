// Stand-in for Minecraft 1.19.2: a world-generation structure.
package net.minecraft.world.level.levelgen.structure;

public abstract class Structure {
}
