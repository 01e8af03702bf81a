// Stand-in for Forge (FML): fired on the mod bus once the registries are filled, on a client.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLClientSetupEvent extends Event {
}
