/*
 * Registers the nano infusing station recipe serializer under the industrialtools namespace, and
 * register must attach the deferred register to the event bus before the entries exist.
 */
package com.lorrenia.industrialtools.Recipes;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModRecipes {

    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "industrialtools");

    /**
     * The supplier returns the shared Serializer.INSTANCE, so the registered entry is the same
     * object the recipe hands back from m_7707_.
     */
    public static final RegistryObject<RecipeSerializer<NanoInfusingStationRecipe>> NANO_INFUSING_STATION_SERIALIZER =
            SERIALIZERS.register("nano_infusing_station", () -> NanoInfusingStationRecipe.Serializer.INSTANCE);

    public static void register(IEventBus eventBus) {
        SERIALIZERS.register(eventBus);
    }

}
