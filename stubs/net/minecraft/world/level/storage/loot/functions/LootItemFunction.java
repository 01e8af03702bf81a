// Stand-in for Minecraft 1.19.2: a function applied to a dropped item (here only its JSON form).
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonObject;

public interface LootItemFunction {
    interface Builder {
        JsonObject toJson();
    }
}
