/*
 * Checks what loading the mod leaves behind. It covers registry entries for every machine and
 * item, the pairing of each menu type with a client screen, and the creative tab link with the
 * coal ball. It also checks the one server config and its default values, and the nano infusing
 * recipe serializer's JSON reading, network round trip and slot-matching rule. A static
 * initializer loads the mod once through Host, so all tests read the same global registries and
 * config.
 */
package com.lorrenia.industrialtools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.lorrenia.industrialtools.Recipes.ModRecipes;
import com.lorrenia.industrialtools.Recipes.NanoInfusingStationRecipe;
import com.lorrenia.industrialtools.Setup.ModSetup;
import com.lorrenia.industrialtools.Setup.Registration;

import io.netty.buffer.Unpooled;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import org.junit.jupiter.api.Test;

class LoadingTest {
    /**
     * Each name serves as the registry path under the "industrialtools" namespace in four
     * registries: blocks, items, block entity types and menu types.
     */
    private static final List<String> MACHINES = List.of("basic_coal_generator", "advanced_coal_generator",
            "elite_coal_generator", "charging_station", "nano_infusing_station");

    static {
        // Constructing a Host is what loads the mod; running it at class initialization fills the
        // registries before any test method, and the instance itself is not kept.
        new Host();
    }

    private static void assertHolds(IForgeRegistry<?> registry, List<String> names) {
        for (String name : names) {
            // The name is the failure message, so a missing entry reports which one it was.
            assertTrue(registry.containsKey(new ResourceLocation("industrialtools", name)), name);
        }
    }

    @Test
    void loadingRegistersEveryEntryAndPairsEachMenuWithItsScreen() {
        assertHolds(ForgeRegistries.BLOCKS, MACHINES);
        assertHolds(ForgeRegistries.ITEMS, MACHINES);
        assertHolds(ForgeRegistries.ITEMS, List.of("coal_ball", "compressed_coal_ball", "coal_chunk"));
        assertHolds(ForgeRegistries.BLOCK_ENTITY_TYPES, MACHINES);
        assertHolds(ForgeRegistries.MENU_TYPES, MACHINES);
        // The registered serializer must be the very INSTANCE singleton, so recipes reached
        // through the registry and through INSTANCE share one object.
        assertSame(NanoInfusingStationRecipe.Serializer.INSTANCE, ModRecipes.NANO_INFUSING_STATION_SERIALIZER.get());
        for (String name : MACHINES) {
            var type = ForgeRegistries.MENU_TYPES.getValue(new ResourceLocation("industrialtools", name));
            // Window id 1 and a title built from the name are only inputs to the factory; a
            // present result means a screen was registered for that menu type.
            assertTrue(MenuScreens.getScreenFactory(type, Minecraft.getInstance(), 1, Component.m_237113_(name)).isPresent(), name);
        }
        // The link is checked both ways: the tab's icon stack holds the coal ball, and the coal
        // ball reports that same tab.
        assertSame(Registration.COAL_BALL.get(), ModSetup.ITEM_GROUP.m_40787_().m_41720_());
        assertSame(ModSetup.ITEM_GROUP, Registration.COAL_BALL.get().m_41471_());
    }

    @Test
    void oneServerConfigHoldsEveryMachineAtItsDefaults() {
        // Filtering by file name prefix keeps configs of other loaded mods out of the count.
        List<ModConfig> configs = ModLoadingContext.getConfigs().stream()
                .filter(c -> c.getFileName().startsWith("industrialtools")).toList();
        assertEquals(1, configs.size());
        assertEquals(ModConfig.Type.SERVER, configs.get(0).getType());
        assertEquals("industrialtools-server.toml", configs.get(0).getFileName());
        // Flattens the spec into key to current value; the cast assumes every spec entry is a
        // ConfigValue.
        Map<String, Object> values = configs.get(0).getSpec().getValues().entrySet().stream()
                .collect(Collectors.toMap(Map.Entry::getKey, e -> ((ForgeConfigSpec.ConfigValue<?>) e.getValue()).get()));
        // Keys must match exactly, capitalization included, so renaming any entry or changing any
        // default fails this comparison.
        assertEquals(Map.ofEntries(
                Map.entry("basic_coal_generator.Capacity", 500_000),
                Map.entry("basic_coal_generator.Generate RF Per tick", 60),
                Map.entry("basic_coal_generator.Ticks per coal", 600),
                Map.entry("basic_coal_generator.Send power out", 2000),
                Map.entry("advanced_coal_generator.Capacity", 1_000_000),
                Map.entry("advanced_coal_generator.Generate RF per tick", 90),
                Map.entry("advanced_coal_generator.Ticks per coal", 600),
                Map.entry("advanced_coal_generator.Send power out", 2000),
                Map.entry("elite_coal_generator.Capacity", 1_500_000),
                Map.entry("elite_coal_generator.Generate RF per tick", 120),
                Map.entry("elite_coal_generator.Ticks per coal", 600),
                Map.entry("elite_coal_generator.Send power out", 2000),
                Map.entry("charging_station.Charge", 5000),
                Map.entry("charging_station.Receive energy", 5000),
                Map.entry("charging_station.Generate RF per tick", 625),
                Map.entry("charging_station.Capacity", 1_000_000),
                Map.entry("nano_infusing_station.Charge", 2500),
                Map.entry("nano_infusing_station.Capacity", 100_000)), values);
    }

    @Test
    void recipeSerializerReadsJsonAndCrossesTheNetworkUnchanged() {
        NanoInfusingStationRecipe.Serializer serializer = NanoInfusingStationRecipe.Serializer.INSTANCE;
        ResourceLocation id = new ResourceLocation("industrialtools", "diamond");
        // The JSON lists two ingredients and an output count of 2; the count is what the round
        // trip below must preserve.
        NanoInfusingStationRecipe recipe = serializer.m_6729_(id, JsonParser.parseString(
                "{\"output\":{\"item\":\"minecraft:diamond\",\"count\":2},"
                        + "\"ingredients\":[{\"item\":\"industrialtools:coal_chunk\"},{\"item\":\"minecraft:coal\"}]}").getAsJsonObject());
        assertEquals(1, recipe.m_7527_().size(), "only the first ingredient is read");

        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        // Write and read use the same buffer in order, so the read must consume fields in the
        // order the write produced them.
        serializer.m_6178_(buffer, recipe);
        // The id is supplied to the read call as an argument.
        NanoInfusingStationRecipe received = serializer.m_8005_(id, buffer);
        assertEquals(id, received.m_6423_());
        assertSame(Items.f_42415_, received.m_8043_().m_41720_());
        assertEquals(2, received.m_8043_().m_41613_());
        // Testing one item that matches and one that does not shows that the ingredient itself
        // survived, not just the list size.
        assertTrue(received.m_7527_().get(0).test(new ItemStack(Registration.COAL_CHUNK.get())));
        assertFalse(received.m_7527_().get(0).test(new ItemStack(Items.f_42413_)));

        // Without an "output" object the JSON read fails with JsonSyntaxException rather than
        // building a recipe.
        assertThrows(JsonSyntaxException.class, () -> serializer.m_6729_(id, JsonParser.parseString(
                "{\"ingredients\":[{\"item\":\"industrialtools:coal_chunk\"}]}").getAsJsonObject()));
    }

    @Test
    void recipeMatchesItsIngredientInSlotOneOnTheServerOnly() {
        NanoInfusingStationRecipe recipe = NanoInfusingStationRecipe.Serializer.INSTANCE.m_6729_(new ResourceLocation("industrialtools", "diamond"),
                JsonParser.parseString("{\"output\":{\"item\":\"minecraft:diamond\"},\"ingredients\":[{\"item\":\"industrialtools:coal_chunk\"}]}").getAsJsonObject());
        // A two-slot container with the ingredient at index 1, which is the slot the recipe
        // inspects.
        SimpleContainer container = new SimpleContainer(2);
        container.m_6836_(1, new ItemStack(Registration.COAL_CHUNK.get()));
        // The same contents match for Level(false) and not for Level(true), so the level argument
        // alone decides the second result.
        assertTrue(recipe.m_5818_(container, new Level(false)));
        assertFalse(recipe.m_5818_(container, new Level(true)));

        SimpleContainer inSlotZero = new SimpleContainer(2);
        inSlotZero.m_6836_(0, new ItemStack(Registration.COAL_CHUNK.get()));
        // With the ingredient only at index 0 there is no match, which shows slot 0 is not
        // consulted.
        assertFalse(recipe.m_5818_(inSlotZero, new Level(false)));
    }
}
