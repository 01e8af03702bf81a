package com.lorrenia.industrialtools.Setup;

import com.lorrenia.industrialtools.AdvancedCoalGenerator.AdvancedCoalGeneratorBlockContainer;
import com.lorrenia.industrialtools.AdvancedCoalGenerator.AdvancedCoalGeneratorBlockScreen;
import com.lorrenia.industrialtools.BasicCoalGenerator.BasicCoalGeneratorBlockContainer;
import com.lorrenia.industrialtools.BasicCoalGenerator.BasicCoalGeneratorBlockScreen;
import com.lorrenia.industrialtools.ChargingStation.ChargingStationBlockContainer;
import com.lorrenia.industrialtools.ChargingStation.ChargingStationBlockScreen;
import com.lorrenia.industrialtools.EliteCoalGenerator.EliteCoalGeneratorBlockContainer;
import com.lorrenia.industrialtools.EliteCoalGenerator.EliteCoalGeneratorBlockScreen;
import com.lorrenia.industrialtools.NanoInfusingStation.NanoInfusingStationBlockContainer;
import com.lorrenia.industrialtools.NanoInfusingStation.NanoInfusingStationBlockScreen;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Subscribed only on the client distribution, so these screen classes are referenced only on the
 * client; the mod id here must match the namespace used in Registration.
 */
@Mod.EventBusSubscriber(modid = "industrialtools", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientSetup {
    /**
     * Runs at client setup, after the registries are filled, so each RegistryObject.get() below
     * resolves; an unfilled one throws. Every menu type in Registration needs a matching pairing
     * here to have a screen.
     */
    @SubscribeEvent
    public static void init(final FMLClientSetupEvent event){
        // The explicit cast fixes the lambda's generic types so it receives the concrete container
        // class this menu type produces.
        MenuScreens.m_96206_(Registration.COAL_GENERATOR_CONTAINER.get(),
                (MenuScreens.ScreenConstructor<BasicCoalGeneratorBlockContainer, BasicCoalGeneratorBlockScreen>)
                        (container, playerInventory, title) -> new BasicCoalGeneratorBlockScreen(container, playerInventory, title));

        MenuScreens.m_96206_(Registration.ADVANCED_COAL_GENERATOR_CONTAINER.get(),
                (MenuScreens.ScreenConstructor<AdvancedCoalGeneratorBlockContainer, AdvancedCoalGeneratorBlockScreen>)
                        (container, playerInventory, title) -> new AdvancedCoalGeneratorBlockScreen(container, playerInventory, title));

        MenuScreens.m_96206_(Registration.ELITE_COAL_GENERATOR_CONTAINER.get(),
                (MenuScreens.ScreenConstructor<EliteCoalGeneratorBlockContainer, EliteCoalGeneratorBlockScreen>)
                        (container, playerInventory, title) -> new EliteCoalGeneratorBlockScreen(container, playerInventory, title));

        MenuScreens.m_96206_(Registration.CHARGING_STATION_CONTAINER.get(),
                (MenuScreens.ScreenConstructor<ChargingStationBlockContainer, ChargingStationBlockScreen>)
                        (container, playerInventory, title) -> new ChargingStationBlockScreen(container, playerInventory, title));

        MenuScreens.m_96206_(Registration.NANO_INFUSING_STATION_CONTAINER.get(),
                (MenuScreens.ScreenConstructor<NanoInfusingStationBlockContainer, NanoInfusingStationBlockScreen>)
                        (container, playerInventory, title) -> new NanoInfusingStationBlockScreen(container, playerInventory, title));

    }
}
