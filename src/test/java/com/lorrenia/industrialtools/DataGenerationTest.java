/*
 * Runs a full data generation into a temporary folder and checks that the output is right in two
 * ways. Spot checks read recipes, the pickaxe tag, the language file and one loot table. The whole
 * output is then compared file by file with the resources under src/generated/resources.
 */
package com.lorrenia.industrialtools;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataGenerationTest {
    /**
     * JUnit creates a fresh empty directory for each test, so only this run's files are counted.
     */
    @TempDir
    Path out;

    private JsonObject read(String path) throws IOException {
        return JsonParser.parseString(Files.readString(out.resolve(path))).getAsJsonObject();
    }

    @Test
    void dataRunWritesRecipesTagLanguageAndLootTablesAsShipped() throws IOException {
        // Host is constructed before runData.
        new Host();
        ModLoader.runData(out);

        JsonObject nano = read("data/industrialtools/recipes/nano_infusing_station.json");
        assertEquals("minecraft:crafting_shaped", nano.get("type").getAsString());
        // Compared as JSON text, so row order and quoting must match exactly.
        assertEquals("[\"iRi\",\"GMG\",\"iDi\"]", nano.get("pattern").toString());
        assertEquals("rftoolsbase:machine_frame", nano.getAsJsonObject("key").getAsJsonObject("M").get("item").getAsString());
        // The # key must list coal and charcoal as alternatives, in that order.
        assertEquals("[{\"item\":\"minecraft:coal\"},{\"item\":\"minecraft:charcoal\"}]",
                read("data/industrialtools/recipes/coal_ball.json").getAsJsonObject("key").get("#").toString());
        JsonObject smelting = read("data/industrialtools/recipes/compressed_ball_smelting.json");
        assertEquals("industrialtools:compressed_coal_ball", smelting.get("result").getAsString());
        assertEquals(350, smelting.get("cookingtime").getAsInt());

        // Five blocks are expected in the pickaxe tag.
        assertEquals(5, read("data/minecraft/tags/blocks/mineable/pickaxe.json").getAsJsonArray("values").size());
        JsonObject lang = read("assets/industrialtools/lang/en_us.json");
        assertEquals("Energy: %s/%s FE", lang.get("it.energy").getAsString());
        assertEquals("Nano Infusing Station", lang.get("block.industrialtools.nano_infusing_station").getAsString());

        // Reads the first entry of the first pool, the one built by createStandardTable.
        JsonObject entry = read("data/industrialtools/loot_tables/blocks/basic_coal_generator.json")
                .getAsJsonArray("pools").get(0).getAsJsonObject().getAsJsonArray("entries").get(0).getAsJsonObject();
        assertEquals("industrialtools:basic_coal_generator", entry.get("name").getAsString());
        JsonObject copy = entry.getAsJsonArray("functions").get(0).getAsJsonObject().getAsJsonArray("ops").get(0).getAsJsonObject();
        // The copy moves the block entity's nested Energy.energy int to the item's top-level
        // Energy tag.
        assertEquals("Energy.energy", copy.get("source").getAsString());
        assertEquals("Energy", copy.get("target").getAsString());

        // The mod ships exactly what a data run writes.
        Path shipped = Path.of("src/generated/resources");
        try (Stream<Path> files = Files.walk(out)) {
            // Paths relative to out, sorted, so they can be resolved against the shipped folder.
            List<Path> written = files.filter(Files::isRegularFile).map(out::relativize).sorted().toList();
            // Fifteen files exactly; any new or missing generated file changes this count.
            assertEquals(15, written.size());
            for (Path file : written) {
                // The path is the failure message, and a file missing from the shipped folder
                // makes readString throw.
                assertEquals(Files.readString(shipped.resolve(file)), Files.readString(out.resolve(file)), file.toString());
            }
        }
    }
}
