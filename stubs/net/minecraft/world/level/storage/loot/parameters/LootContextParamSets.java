// Stand-in for Minecraft 1.19.2: the named loot context parameter sets (only the one the mod uses).
package net.minecraft.world.level.storage.loot.parameters;

import java.util.HashMap;
import java.util.Map;
import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

public class LootContextParamSets {
    private static final Map<LootContextParamSet, ResourceLocation> REGISTRY = new HashMap<>();
    public static final LootContextParamSet f_81421_ = register("block");

    private static LootContextParamSet register(String name) {
        LootContextParamSet set = new LootContextParamSet();
        REGISTRY.put(set, new ResourceLocation("minecraft", name));
        return set;
    }

    @Nullable
    public static ResourceLocation getKey(LootContextParamSet set) {
        // Any set but the block one gives null here; vanilla knows every named set.
        return REGISTRY.get(set);
    }
}
