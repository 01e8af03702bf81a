// Stand-in for Minecraft 1.19.2: the conditions of an advancement criterion.
package net.minecraft.advancements;

import com.google.gson.JsonObject;

public interface CriterionTriggerInstance {
    JsonObject serializeToJson();
}
