/*
 * Builds the mod's single SERVER config by letting each machine's config class add its section to
 * one shared builder, then registering the built spec with the mod loading context.
 */
package com.lorrenia.industrialtools.Setup;

import com.lorrenia.industrialtools.AdvancedCoalGenerator.AdvancedCoalGeneratorConfig;
import com.lorrenia.industrialtools.BasicCoalGenerator.BasicCoalGeneratorConfig;
import com.lorrenia.industrialtools.ChargingStation.ChargingStationConfig;
import com.lorrenia.industrialtools.EliteCoalGenerator.EliteCoalGeneratorConfig;
import com.lorrenia.industrialtools.NanoInfusingStation.NanoInfusingStationConfig;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

/**
 * One server config with a section per machine. It must be registered before any block entity is
 * created, since they read their values when constructed.
 */
public class Config {

    public static void register(IEventBus bus) {
        ForgeConfigSpec.Builder SERVER_BUILDER = new ForgeConfigSpec.Builder();

        // The sections are added in this order, one after another, on the same builder.
        BasicCoalGeneratorConfig.registerServerConfig(SERVER_BUILDER);
        AdvancedCoalGeneratorConfig.registerServerConfig(SERVER_BUILDER);
        EliteCoalGeneratorConfig.registerServerConfig(SERVER_BUILDER);
        ChargingStationConfig.registerServerConfig(SERVER_BUILDER);
        NanoInfusingStationConfig.registerServerConfig(SERVER_BUILDER);

        // Registered as the SERVER type, so its values belong to the server side.
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, SERVER_BUILDER.build());
    }
}
