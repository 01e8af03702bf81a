package com.lorrenia.industrialtools;

import com.lorrenia.industrialtools.Recipes.ModRecipes;
import com.lorrenia.industrialtools.Setup.Registration;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Forge constructs this class when it loads the mod; the registers attach to the mod event bus here.
 */
@Mod("industrialtools")
public class IndustrialTools {

    public IndustrialTools() {
        Registration.init();
        ModRecipes.register(FMLJavaModLoadingContext.get().getModEventBus());
    }
}
