// Stand-in for Forge 43: writes a mod's translations to assets/<modid>/lang/<locale>.json.
package net.minecraftforge.common.data;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Supplier;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.DataProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class LanguageProvider implements DataProvider {
    private final Map<String, String> data = new TreeMap<>();
    private final DataGenerator gen;
    private final String modid;
    private final String locale;

    public LanguageProvider(DataGenerator gen, String modid, String locale) {
        this.gen = gen;
        this.modid = modid;
        this.locale = locale;
    }

    protected abstract void addTranslations();

    @Override
    public void m_213708_(CachedOutput cache) throws IOException {
        // Cleared first in this stub; Forge keeps earlier entries, so a second run there would
        // throw on duplicate keys.
        data.clear();
        addTranslations();
        if (data.isEmpty()) return;
        JsonObject json = new JsonObject();
        data.forEach(json::addProperty);
        DataProvider.m_236072_(cache, json, gen.m_123916_().resolve("assets/" + modid + "/lang/" + locale + ".json"));
    }

    @Override
    public String m_6055_() {
        return "Languages: " + locale;
    }

    public void addBlock(Supplier<? extends Block> key, String name) {
        // The key comes from the registry name here, so an overridden getDescriptionId is ignored;
        // Forge asks the block itself.
        add(descriptionId("block", ForgeRegistries.BLOCKS.getKey(key.get())), name);
    }

    public void addItem(Supplier<? extends Item> key, String name) {
        add(descriptionId("item", ForgeRegistries.ITEMS.getKey(key.get())), name);
    }

    public void add(String key, String value) {
        if (data.put(key, value) != null) throw new IllegalStateException("Duplicate translation key " + key);
    }

    // Vanilla's Util.makeDescriptionId: "<kind>.<namespace>.<path with '/' as '.'>".
    private static String descriptionId(String kind, ResourceLocation id) {
        if (id == null) throw new IllegalStateException("Unregistered " + kind + " has no translation key");
        return kind + "." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
    }
}
