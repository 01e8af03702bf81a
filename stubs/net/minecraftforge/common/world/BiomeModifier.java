// Stand-in for Forge: a data-driven change to biomes (the mod registers no serializer for it).
package net.minecraftforge.common.world;

public interface BiomeModifier {
}
