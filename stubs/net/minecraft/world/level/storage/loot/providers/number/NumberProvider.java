// Stand-in for Minecraft 1.19.2: a number for a loot table (here only its JSON form).
package net.minecraft.world.level.storage.loot.providers.number;

import com.google.gson.JsonElement;

public interface NumberProvider {
    JsonElement toJson();
}
