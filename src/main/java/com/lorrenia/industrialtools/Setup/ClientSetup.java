/*
 * On the client only, when Forge fires its client setup event, pairs each of the five menu types
 * registered in Registration with the constructor of its screen class. Each pairing reads the menu
 * type through RegistryObject.get(), so the menu registry must already be filled, which the mod
 * bus lifecycle ensures before this event.
 */
package com.lorrenia.industrialtools.Setup;

import com.lorrenia.industrialtools.AdvancedCoalGenerator.AdvancedCoalGeneratorBlockScreen;
import com.lorrenia.industrialtools.BasicCoalGenerator.BasicCoalGeneratorBlockScreen;
import com.lorrenia.industrialtools.ChargingStation.ChargingStationBlockScreen;
import com.lorrenia.industrialtools.EliteCoalGenerator.EliteCoalGeneratorBlockScreen;
import com.lorrenia.industrialtools.NanoInfusingStation.NanoInfusingStationBlockScreen;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "industrialtools", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientSetup {
    @SubscribeEvent
    public static void init(final FMLClientSetupEvent event){
        // COAL_GENERATOR_CONTAINER is the menu registered as basic_coal_generator, so it goes with
        // the basic generator screen.
        MenuScreens.m_96206_(Registration.COAL_GENERATOR_CONTAINER.get(), BasicCoalGeneratorBlockScreen::new);

        MenuScreens.m_96206_(Registration.ADVANCED_COAL_GENERATOR_CONTAINER.get(), AdvancedCoalGeneratorBlockScreen::new);

        MenuScreens.m_96206_(Registration.ELITE_COAL_GENERATOR_CONTAINER.get(), EliteCoalGeneratorBlockScreen::new);

        MenuScreens.m_96206_(Registration.CHARGING_STATION_CONTAINER.get(), ChargingStationBlockScreen::new);

        MenuScreens.m_96206_(Registration.NANO_INFUSING_STATION_CONTAINER.get(), NanoInfusingStationBlockScreen::new);

    }
}
