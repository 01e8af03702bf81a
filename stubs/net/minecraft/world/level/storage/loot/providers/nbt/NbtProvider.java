// Stand-in for Minecraft 1.19.2: where a loot function reads NBT from (here only its JSON form).
package net.minecraft.world.level.storage.loot.providers.nbt;

import com.google.gson.JsonElement;

public interface NbtProvider {
    JsonElement toJson();
}
