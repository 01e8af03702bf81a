/*
 * Listens on the mod event bus for the data-gathering event and registers each resource provider
 * the mod generates, all sharing the event's DataGenerator. Recipe providers are added when server
 * data is requested, and the nested block tag, English language and loot table providers are added
 * when client data is requested. Registration suppliers are resolved only inside each provider's
 * generation method.
 */
package com.lorrenia.industrialtools.Setup.DataGeneration;

import com.lorrenia.industrialtools.Setup.Registration;

import net.minecraft.data.DataGenerator;
import net.minecraft.data.tags.BlockTagsProvider;
import net.minecraft.tags.BlockTags;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.common.data.LanguageProvider;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * GatherDataEvent is posted on the mod bus, so the MOD bus setting is what lets gatherData be
 * found; the modid must match the mod's own id.
 */
@Mod.EventBusSubscriber(modid = "industrialtools", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class DataGenerators {

    @SubscribeEvent
    public static void gatherData(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();

        // Inside this branch includeServer() is already true, so each provider is registered with
        // a true flag; the client branch below works the same way with includeClient().
        if(event.includeServer()){
            generator.m_236039_(event.includeServer(), new RecipesGenerator(generator));
            generator.m_236039_(event.includeServer(), new CookingRecipeGenerator(generator));
        }
        if(event.includeClient()){
            generator.m_236039_(event.includeClient(), new GeneratorBlockTags(generator, event.getExistingFileHelper()));
            generator.m_236039_(event.includeClient(), new GeneratorLanguage(generator));
            generator.m_236039_(event.includeClient(), new GeneratorLootTable(generator));
        }
    }

    /**
     * addBlock and addItem derive the translation key from the registered object, while add takes
     * a literal key; adding the same key twice makes LanguageProvider fail the run.
     */
    static class GeneratorLanguage extends LanguageProvider {

        public GeneratorLanguage(DataGenerator gen) {
            super(gen, "industrialtools", "en_us");
        }

        @Override
        protected void addTranslations() {
            addBlock(Registration.CHARGING_STATION, "Charging Station");
            addBlock(Registration.ADVANCED_COAL_GENERATOR, "Advanced Coal Generator");
            addBlock(Registration.ELITE_COAL_GENERATOR, "Elite Coal Generator");
            addBlock(Registration.BASIC_COAL_GENERATOR, "Basic Coal Generator");
            addBlock(Registration.NANO_INFUSING_STATION, "Nano Infusing Station");
            addItem(Registration.COAL_BALL, "Coal Ball");
            addItem(Registration.COAL_CHUNK, "Coal Chunk");
            addItem(Registration.COMPRESSED_COAL_BALL, "Compressed Coal Ball");

            add("itemGroup.industrialtools", "Industrial Tools");
            add("display.charging_station", "Charging Station");
            // Placeholders are filled in order by the format arguments, so 500 and 10000 render as
            // Energy: 500/10000 FE.
            add("it.energy", "Energy: %s/%s FE");
            add("screen.it.no_fuel", "Fuel source empty");
            add("screen.it.burn_time", "Burn time left: %ss");
        }

    }

    /**
     * Each entry maps a block to the table createStandardTable builds from a name, the block and
     * that block's own entity type, so a new machine needs a line here with its matching entity
     * type.
     */
    static class GeneratorLootTable extends BaseLootTableProvider {

        public GeneratorLootTable(DataGenerator pGenerator) {
            super(pGenerator);
        }

        @Override
        protected void addTables() {
            lootTables.put(Registration.CHARGING_STATION.get(), createStandardTable("charging_station",Registration.CHARGING_STATION.get(),Registration.CHARGING_STATION_BE.get()));
            lootTables.put(Registration.NANO_INFUSING_STATION.get(), createStandardTable("nano_infusing_station",Registration.NANO_INFUSING_STATION.get(),Registration.NANO_INFUSING_STATION_BE.get()));
            lootTables.put(Registration.BASIC_COAL_GENERATOR.get(),createStandardTable("basic_coal_generator",Registration.BASIC_COAL_GENERATOR.get(),Registration.COALGENERATOR_BE.get()));
            lootTables.put(Registration.ADVANCED_COAL_GENERATOR.get(),createStandardTable("advanced_coal_generator",Registration.ADVANCED_COAL_GENERATOR.get(),Registration.ADVANCED_COALGENERATOR_BE.get()));
            lootTables.put(Registration.ELITE_COAL_GENERATOR.get(),createStandardTable("elite_coal_generator",Registration.ELITE_COAL_GENERATOR.get(),Registration.ELITE_COALGENERATOR_BE.get()));
        }
    }

    /**
     * Every line passes the same BlockTags constant, so all five machine blocks land in one tag; a
     * new machine block needs one more line of the same form.
     */
    static class GeneratorBlockTags extends BlockTagsProvider {

        public GeneratorBlockTags(DataGenerator generator, ExistingFileHelper existingFileHelper) {
            super(generator, "industrialtools", existingFileHelper);
        }

        @Override
        protected void m_6577_() {
            m_206424_(BlockTags.f_144282_).m_126582_(Registration.CHARGING_STATION.get());
            m_206424_(BlockTags.f_144282_).m_126582_(Registration.NANO_INFUSING_STATION.get());
            m_206424_(BlockTags.f_144282_).m_126582_(Registration.BASIC_COAL_GENERATOR.get());
            m_206424_(BlockTags.f_144282_).m_126582_(Registration.ADVANCED_COAL_GENERATOR.get());
            m_206424_(BlockTags.f_144282_).m_126582_(Registration.ELITE_COAL_GENERATOR.get());

        }
    }
}
