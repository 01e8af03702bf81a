package com.lorrenia.industrialtools.Setup.DataGeneration;

import java.io.IOException;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.DataProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.LootTables;
import net.minecraft.world.level.storage.loot.entries.DynamicLoot;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.CopyNbtFunction;
import net.minecraft.world.level.storage.loot.functions.SetContainerContents;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.providers.nbt.ContextNbtProvider;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Writes one block loot table per entry of lootTables, filled by addTables(), to
 * data/<namespace>/loot_tables/blocks/<block name>.json.
 */
public abstract class BaseLootTableProvider implements DataProvider {

    protected final Map<Block, LootTable.Builder> lootTables = new LinkedHashMap<>();
    private final DataGenerator generator;

    public BaseLootTableProvider(DataGenerator pGenerator) {
        this.generator = pGenerator;
    }

    protected abstract void addTables();

    /**
     * One pool named name, one roll, dropping the block's own item. The block entity saves its
     * energy as the compound "Energy" with the int "energy", and the block items read the int tag
     * "Energy", so "Energy.energy" is copied to "Energy". The container's items go into the dropped
     * item through the minecraft:contents dynamic entry.
     */
    protected LootTable.Builder createStandardTable(String name, Block block, BlockEntityType<?> type) {
        LootPool.Builder builder = LootPool.m_79043_()
                .name(name)
                .m_165133_(ConstantValue.m_165692_(1))
                .m_79076_(LootItem.m_79579_(block.m_5456_())
                        .m_79078_(CopyNbtFunction.m_165180_(ContextNbtProvider.f_165562_)
                                .m_80279_("Energy.energy", "Energy"))
                        .m_79078_(SetContainerContents.m_193036_(type)
                                .m_80930_(DynamicLoot.m_79483_(new ResourceLocation("minecraft", "contents")))));
        return LootTable.m_79147_().m_79161_(builder).m_79165_(LootContextParamSets.f_81421_);
    }

    @Override
    public void m_213708_(CachedOutput cache) throws IOException {
        lootTables.clear();
        addTables();

        for (Map.Entry<Block, LootTable.Builder> entry : lootTables.entrySet()) {
            ResourceLocation id = ForgeRegistries.BLOCKS.getKey(entry.getKey());
            if (id == null) {
                throw new IllegalStateException("Loot table for an unregistered block " + entry.getKey());
            }
            Path path = generator.m_123916_().resolve("data/" + id.m_135827_() + "/loot_tables/blocks/" + id.m_135815_() + ".json");
            DataProvider.m_236072_(cache, LootTables.m_79200_(entry.getValue().m_79167_()), path);
        }
    }

    @Override
    public String m_6055_() {
        return "LootTables";
    }
}
