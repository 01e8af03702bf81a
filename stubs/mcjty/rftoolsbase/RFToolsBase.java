// Stand-in for the rftoolsbase mod: registers only the machine frame item that three of the mod's recipes need.
package mcjty.rftoolsbase;

import net.minecraft.world.item.Item;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod("rftoolsbase")
public class RFToolsBase {
    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "rftoolsbase");
    public static final RegistryObject<Item> MACHINE_FRAME = ITEMS.register("machine_frame", () -> new Item(new Item.Properties()));

    public RFToolsBase() {
        ITEMS.register(FMLJavaModLoadingContext.get().getModEventBus());
    }
}
