/*
 * Declares the charging station's server config values and registers four of them under a
 * charging_station group, each an integer from 1 to Integer.MAX_VALUE. The static fields stay null
 * until registerServerConfig runs, and the block entity reads them through get().
 */
package com.lorrenia.industrialtools.ChargingStation;

import net.minecraftforge.common.ForgeConfigSpec;

public class ChargingStationConfig {

    public static ForgeConfigSpec.IntValue CHARGE;
    public static ForgeConfigSpec.IntValue CAPACITY;
    public static ForgeConfigSpec.IntValue RECEIVE_ENERGY;
    public static ForgeConfigSpec.IntValue COALENERGY;
    public static ForgeConfigSpec.IntValue RFPERTICK;

    public static void registerServerConfig(ForgeConfigSpec.Builder SERVER_BUILDER) {
        SERVER_BUILDER.comment("Settings for the charging station").push("charging_station");
        CHARGE = SERVER_BUILDER.comment("How much energy the charging station will Charge per tick").defineInRange("Charge", 5000, 1, Integer.MAX_VALUE);
        RECEIVE_ENERGY = SERVER_BUILDER.comment("How much energy the charging station will receive per tick").defineInRange("Receive energy", 5000, 1, Integer.MAX_VALUE);
        // COALENERGY is the energy added per burn step; at one step per 50 burn time, fuel with a
        // burn time of 1600 yields 32 steps of 625 by default, 20000 in total.
        COALENERGY = SERVER_BUILDER.comment("How much energy will be generated every tick // Note:there is 32 tick").defineInRange("Generate RF per tick", 625, 1, Integer.MAX_VALUE);
        CAPACITY = SERVER_BUILDER.comment("How much energy fits into the charging station").defineInRange("Capacity", 1000000, 1, Integer.MAX_VALUE);

        SERVER_BUILDER.pop();
    }
}
