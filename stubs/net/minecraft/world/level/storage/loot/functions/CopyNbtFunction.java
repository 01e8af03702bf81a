// Stand-in for Minecraft 1.19.2: the minecraft:copy_nbt loot function.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.world.level.storage.loot.providers.nbt.NbtProvider;

public class CopyNbtFunction {
    public static Builder m_165180_(NbtProvider source) {
        return new Builder(source);
    }

    /**
     * Loot conditions cannot be added to this builder, unlike vanilla's.
     */
    public static class Builder implements LootItemFunction.Builder {
        private final NbtProvider source;
        private final JsonArray ops = new JsonArray();

        private Builder(NbtProvider source) {
            this.source = source;
        }

        /** Copies the source path to the target path of the item's tag, replacing what is there. */
        public Builder m_80279_(String sourcePath, String targetPath) {
            // Paths are not parsed here; vanilla throws on a path it cannot parse.
            JsonObject op = new JsonObject();
            op.addProperty("source", sourcePath);
            op.addProperty("target", targetPath);
            op.addProperty("op", "replace");
            ops.add(op);
            return this;
        }

        @Override
        public JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty("function", "minecraft:copy_nbt");
            json.add("source", source.toJson());
            json.add("ops", ops.deepCopy());
            return json;
        }
    }
}
