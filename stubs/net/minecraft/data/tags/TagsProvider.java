// Stand-in for Minecraft 1.19.2 (with Forge): writes the tags a subclass fills to data/<ns>/tags/<directory>.
package net.minecraft.data.tags;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.annotation.Nullable;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.DataProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.IForgeRegistry;

public abstract class TagsProvider<T> implements DataProvider {
    private final DataGenerator generator;
    private final IForgeRegistry<T> registry;
    private final String directory;
    private final Map<ResourceLocation, TagAppender<T>> builders = new LinkedHashMap<>();

    /** {@code directory} is the registry's tag folder, e.g. "blocks". */
    protected TagsProvider(DataGenerator gen, IForgeRegistry<T> registry, String directory, String modId, @Nullable ExistingFileHelper helper) {
        // modId and helper are ignored; with Forge the helper checks that referenced tags exist
        // and records each tag written.
        this.generator = gen;
        this.registry = registry;
        this.directory = directory;
    }

    protected abstract void m_6577_();

    /** The appender of the tag's builder, created on first use so entries accumulate across calls. */
    protected TagAppender<T> m_206424_(TagKey<T> tag) {
        return builders.computeIfAbsent(tag.f_203868_(), location -> new TagAppender<>(registry));
    }

    @Override
    public void m_213708_(CachedOutput cache) throws IOException {
        builders.clear();
        m_6577_();
        for (Map.Entry<ResourceLocation, TagAppender<T>> entry : builders.entrySet()) {
            ResourceLocation tag = entry.getKey();
            JsonArray values = new JsonArray();
            entry.getValue().values.forEach(id -> values.add(id.toString()));
            JsonObject json = new JsonObject();
            // Replace is always false here; the game takes it, and Forge's remove list, from the
            // tag's builder.
            json.addProperty("replace", false);
            json.add("values", values);
            Path path = generator.m_123916_().resolve("data/" + tag.m_135827_() + "/tags/" + directory + "/" + tag.m_135815_() + ".json");
            DataProvider.m_236072_(cache, json, path);
        }
    }

    @Override
    public String m_6055_() {
        return "Tags for " + directory;
    }

    public static class TagAppender<T> {
        private final IForgeRegistry<T> registry;
        private final List<ResourceLocation> values = new ArrayList<>();

        TagAppender(IForgeRegistry<T> registry) {
            this.registry = registry;
        }

        /** Adds the element by its registry id. */
        public TagAppender<T> m_126582_(T element) {
            ResourceLocation id = registry.getKey(element);
            if (id == null) throw new IllegalArgumentException("Unregistered tag element " + element);
            values.add(id);
            return this;
        }
    }
}
