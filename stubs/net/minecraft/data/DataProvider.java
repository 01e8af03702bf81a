// Stand-in for Minecraft 1.19.2: a data generator task, and the stable JSON writer.
package net.minecraft.data;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public interface DataProvider {
    void m_213708_(CachedOutput cache) throws IOException;

    String m_6055_();

    /** Writes the JSON with a 2-space indent, object keys "type", "parent" first then the rest sorted. */
    static void m_236072_(CachedOutput cache, JsonElement json, Path path) throws IOException {
        StringWriter out = new StringWriter();
        JsonWriter writer = new JsonWriter(out);
        writer.setSerializeNulls(false);
        writer.setIndent("  ");
        writeSorted(writer, json);
        writer.close();
        // Only the bytes go on; the game also passes a SHA-1 hash of them, which its cache checks
        // instead of rereading the file.
        cache.writeIfNeeded(path, out.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void writeSorted(JsonWriter writer, JsonElement json) throws IOException {
        if (json == null || json.isJsonNull()) {
            writer.nullValue();
        } else if (json.isJsonPrimitive()) {
            JsonPrimitive p = json.getAsJsonPrimitive();
            if (p.isNumber()) writer.value(p.getAsNumber());
            else if (p.isBoolean()) writer.value(p.getAsBoolean());
            else writer.value(p.getAsString());
        } else if (json.isJsonArray()) {
            writer.beginArray();
            for (JsonElement e : json.getAsJsonArray()) writeSorted(writer, e);
            writer.endArray();
        } else {
            JsonObject members = json.getAsJsonObject();
            List<String> keys = new ArrayList<>(members.keySet());
            keys.sort(Comparator.comparingInt((String k) -> k.equals("type") ? 0 : k.equals("parent") ? 1 : 2)
                    .thenComparing(Comparator.naturalOrder()));
            writer.beginObject();
            for (String key : keys) {
                writer.name(key);
                writeSorted(writer, members.get(key));
            }
            writer.endObject();
        }
    }
}
