// Stand-in for Minecraft 1.19.2: loot table serialization.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonElement;

public class LootTables {
    public static JsonElement m_79200_(LootTable table) {
        return table.toJson();
    }
}
