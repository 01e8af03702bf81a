// Stand-in for Forge (FML): what a mod may reach while it is constructed, and the configs it registers.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class ModLoadingContext {
    private static final List<ModConfig> CONFIGS = new ArrayList<>();
    private static ModLoadingContext current;

    private final String modId;
    private final FMLJavaModLoadingContext extension;

    ModLoadingContext(String modId, IEventBus modEventBus) {
        this.modId = modId;
        this.extension = new FMLJavaModLoadingContext(modEventBus);
    }

    public static ModLoadingContext get() {
        // Forge keeps a per-thread context that also exists outside mod construction, so its get
        // never throws; this stub throws when no mod is being built.
        if (current == null) {
            throw new IllegalStateException("No mod is being constructed");
        }
        return current;
    }

    static void set(ModLoadingContext context) {
        current = context;
    }

    public FMLJavaModLoadingContext extension() {
        return extension;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        CONFIGS.add(new ModConfig(type, spec, modId));
    }

    /** Every config the mods registered. */
    public static List<ModConfig> getConfigs() {
        return CONFIGS;
    }
}
