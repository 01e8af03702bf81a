// Stand-in for Minecraft 1.19.2: the condition of an advancement criterion.
package net.minecraft.advancements;

public interface CriterionTriggerInstance {
}
