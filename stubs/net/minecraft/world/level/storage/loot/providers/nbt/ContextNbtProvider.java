// Stand-in for Minecraft 1.19.2: NBT of a loot context target, written as the target's name.
package net.minecraft.world.level.storage.loot.providers.nbt;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

public class ContextNbtProvider implements NbtProvider {
    public static final ContextNbtProvider f_165562_ = new ContextNbtProvider("block_entity");

    private final String target;

    private ContextNbtProvider(String target) {
        this.target = target;
    }

    @Override
    public JsonElement toJson() {
        return new JsonPrimitive(target);
    }
}
