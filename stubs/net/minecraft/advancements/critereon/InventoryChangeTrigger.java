// Stand-in for Minecraft 1.19.2: the "has the item in its inventory" advancement trigger.
package net.minecraft.advancements.critereon;

import net.minecraft.advancements.CriterionTriggerInstance;

public class InventoryChangeTrigger {
    /** Met when the inventory holds the item or an item of the tag that RecipeProvider.has names. */
    public static class TriggerInstance implements CriterionTriggerInstance {
    }
}
