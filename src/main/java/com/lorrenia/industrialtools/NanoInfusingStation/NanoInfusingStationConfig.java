/*
 * Declares the station's server config values under the "nano_infusing_station" section.
 * registerServerConfig must run before the static fields are read, since they stay null until
 * then.
 */
package com.lorrenia.industrialtools.NanoInfusingStation;

import net.minecraftforge.common.ForgeConfigSpec;

public class NanoInfusingStationConfig {
    public static ForgeConfigSpec.IntValue CAPACITY;
    public static ForgeConfigSpec.IntValue RFPERTICK;
    public static ForgeConfigSpec.IntValue RECEIVE_ENERGY;

    public static void registerServerConfig(ForgeConfigSpec.Builder SERVER_BUILDER) {
        SERVER_BUILDER.comment("Settings for the nano infusing station").push("nano_infusing_station");

        // Accepts 1 up to Integer.MAX_VALUE, default 2500.
        RECEIVE_ENERGY = SERVER_BUILDER.comment("How much energy the nano infusing station will receive per tick")
                .defineInRange("Charge", 2500, 1, Integer.MAX_VALUE);

        CAPACITY = SERVER_BUILDER.comment("How much energy fits into the nano infusing station")
                .defineInRange("Capacity", 100000, 1, Integer.MAX_VALUE);

        SERVER_BUILDER.pop();
    }
}
