// Stand-in for Minecraft 1.19.2: the set of context parameters a loot table is evaluated with.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParamSet {
}
