// Stand-in for Forge (FML): finds the mods on the class path, constructs them, registers their
// event subscribers, fires the registry events, then client setup or data generation.
package net.minecraftforge.fml;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import io.github.classgraph.ClassGraph;
import io.github.classgraph.ClassInfo;
import io.github.classgraph.ScanResult;
import net.minecraft.data.DataGenerator;
import net.minecraft.locale.Language;
import net.minecraft.world.item.Items;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    /** Each loaded mod's event bus, by mod id. */
    private static final Map<String, IEventBus> MOD_BUSES = new LinkedHashMap<>();
    private static boolean clientSetupDone;

    /** Loads the mods once, as the given side; on a client, then fires client setup once. */
    public static synchronized void load(Dist dist) {
        construct(dist);
        if (dist == Dist.CLIENT && !clientSetupDone) {
            clientSetupDone = true;
            MOD_BUSES.forEach((modId, bus) -> Language.getInstance().load(modId));
            // Forge fires FMLCommonSetupEvent on the mod buses before client setup; this stub
            // fires only FMLClientSetupEvent.
            MOD_BUSES.values().forEach(bus -> bus.post(new FMLClientSetupEvent()));
        }
    }

    /** Forge's runData: loads the mods, fires GatherDataEvent for server and client data, and runs the generator. */
    public static synchronized void runData(Path output) throws IOException {
        construct(Dist.CLIENT);
        DataGenerator generator = new DataGenerator(output);
        GatherDataEvent event = new GatherDataEvent(generator, new ExistingFileHelper(), true, true);
        MOD_BUSES.values().forEach(bus -> bus.post(event));
        generator.run();
    }

    private static void construct(Dist dist) {
        if (!MOD_BUSES.isEmpty()) {
            return;
        }
        // The vanilla items and blocks are registered before any mod is constructed.
        Items.f_41852_.m_5456_();
        try (ScanResult scan = new ClassGraph().enableClassInfo().enableAnnotationInfo()
                .rejectPackages("java", "javax", "com.google", "io.netty", "io.github.classgraph", "org")
                .scan()) {
            for (ClassInfo info : scan.getClassesWithAnnotation(Mod.class.getName())) {
                Class<?> modClass = info.loadClass();
                String modId = modClass.getAnnotation(Mod.class).value();
                IEventBus bus = new EventBus();
                MOD_BUSES.put(modId, bus);
                ModLoadingContext.set(new ModLoadingContext(modId, bus));
                try {
                    modClass.getDeclaredConstructor().newInstance();
                } catch (InvocationTargetException e) {
                    throw new IllegalStateException("Mod " + modId + " failed to construct", e.getCause());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Mod " + modId + " has no public no-argument constructor", e);
                } finally {
                    ModLoadingContext.set(null);
                }
            }
            for (ClassInfo info : scan.getClassesWithAnnotation(Mod.EventBusSubscriber.class.getName())) {
                Class<?> subscriber = info.loadClass();
                Mod.EventBusSubscriber annotation = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
                IEventBus bus = MOD_BUSES.get(annotation.modid());
                // Bus.FORGE subscribers, the default, are skipped here; Forge registers them on
                // its game event bus. An empty modid also finds no bus here, while Forge falls
                // back to the id of the mod that owns the class.
                if (annotation.bus() == Mod.EventBusSubscriber.Bus.MOD && bus != null && Arrays.asList(annotation.value()).contains(dist)) {
                    bus.register(subscriber);
                }
            }
        }
        for (IForgeRegistry<?> registry : ForgeRegistries.all()) {
            RegisterEvent event = new RegisterEvent(registry);
            MOD_BUSES.values().forEach(bus -> bus.post(event));
        }
    }
}
