// Stand-in for Minecraft 1.19.2: an entry of a loot pool.
package net.minecraft.world.level.storage.loot.entries;

import com.google.gson.JsonObject;

public abstract class LootPoolEntryContainer {
    public abstract static class Builder<T extends Builder<T>> {
        /** The entry's loot table JSON. */
        public abstract JsonObject toJson();
    }
}
