// Stand-in for Minecraft 1.19.2: typed reads of JSON members.
package net.minecraft.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public final class GsonHelper {
    /** getAsJsonObject */
    public static JsonObject m_13930_(JsonObject json, String key) {
        if (!json.has(key)) {
            throw new JsonSyntaxException("Missing " + key + ", expected to find a JsonObject");
        }
        return m_13918_(json.get(key), key);
    }

    /** convertToJsonObject */
    public static JsonObject m_13918_(JsonElement json, String name) {
        if (!json.isJsonObject()) {
            throw new JsonSyntaxException("Expected " + name + " to be a JsonObject");
        }
        return json.getAsJsonObject();
    }

    /** getAsJsonArray */
    public static JsonArray m_13933_(JsonObject json, String key) {
        if (!json.has(key) || !json.get(key).isJsonArray()) {
            throw new JsonSyntaxException("Missing " + key + ", expected to find a JsonArray");
        }
        return json.getAsJsonArray(key);
    }

    /** getAsString */
    public static String m_13906_(JsonObject json, String key) {
        if (!json.has(key) || !json.get(key).isJsonPrimitive()) {
            throw new JsonSyntaxException("Missing " + key + ", expected to find a string");
        }
        return json.get(key).getAsString();
    }

    /** getAsInt, with a default */
    public static int m_13824_(JsonObject json, String key, int fallback) {
        // Vanilla throws JsonSyntaxException for a member that is not a number; here Gson's
        // getAsInt decides what passes and what it throws.
        return json.has(key) ? json.get(key).getAsInt() : fallback;
    }
}
