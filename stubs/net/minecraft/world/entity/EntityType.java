// Stand-in for Minecraft 1.19.2: an entity type, the element type of the entity registry.
package net.minecraft.world.entity;

public class EntityType<T extends Entity> {
}
