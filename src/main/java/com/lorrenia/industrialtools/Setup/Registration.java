/*
 * Declares the mod's blocks, menu types, block entity types and items as deferred registry entries
 * under the "industrialtools" namespace, and attaches the registers to the mod event bus. The
 * static fields run top to bottom when the class loads, but each register() call only queues a
 * name and a supplier. Forge runs those suppliers later, during its registry events. The five
 * machines follow one pattern: a block, a menu type built through IForgeMenuType, a block entity
 * type tied to that block, and a dedicated item class. init() must run before the registry events
 * fire, or nothing queued here is added.
 */
package com.lorrenia.industrialtools.Setup;

import com.mojang.serialization.Codec;
import com.lorrenia.industrialtools.AdvancedCoalGenerator.AdvancedCoalGeneratorBlock;
import com.lorrenia.industrialtools.AdvancedCoalGenerator.AdvancedCoalGeneratorBlockContainer;
import com.lorrenia.industrialtools.AdvancedCoalGenerator.AdvancedCoalGeneratorBlockEntity;
import com.lorrenia.industrialtools.AdvancedCoalGenerator.AdvancedCoalGeneratorItem;
import com.lorrenia.industrialtools.BasicCoalGenerator.BasicCoalGeneratorBlock;
import com.lorrenia.industrialtools.BasicCoalGenerator.BasicCoalGeneratorBlockContainer;
import com.lorrenia.industrialtools.BasicCoalGenerator.BasicCoalGeneratorBlockEntity;
import com.lorrenia.industrialtools.BasicCoalGenerator.BasicCoalGeneratorItem;
import com.lorrenia.industrialtools.ChargingStation.ChargingStationBlock;
import com.lorrenia.industrialtools.ChargingStation.ChargingStationBlockContainer;
import com.lorrenia.industrialtools.ChargingStation.ChargingStationBlockEntity;
import com.lorrenia.industrialtools.ChargingStation.ChargingStationItem;
import com.lorrenia.industrialtools.EliteCoalGenerator.EliteCoalGeneratorBlock;
import com.lorrenia.industrialtools.EliteCoalGenerator.EliteCoalGeneratorBlockContainer;
import com.lorrenia.industrialtools.EliteCoalGenerator.EliteCoalGeneratorBlockEntity;
import com.lorrenia.industrialtools.EliteCoalGenerator.EliteCoalGeneratorItem;
import com.lorrenia.industrialtools.NanoInfusingStation.NanoInfusingStationBlock;
import com.lorrenia.industrialtools.NanoInfusingStation.NanoInfusingStationBlockContainer;
import com.lorrenia.industrialtools.NanoInfusingStation.NanoInfusingStationBlockEntity;
import com.lorrenia.industrialtools.NanoInfusingStation.NanoInfusingStationItem;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class Registration {

    //Defining Things
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "industrialtools");
    /**
     * Public so entries can be added from outside this class; fromBlock also registers through it.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "industrialtools");
    private static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "industrialtools");
    /**
     * Package-private, so only Setup classes reach the register itself; ClientSetup reads menu
     * types through the public RegistryObject fields.
     */
    static final DeferredRegister<MenuType<?>> CONTAINERS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "industrialtools");
    private static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "industrialtools");
    private static final DeferredRegister<Codec<? extends BiomeModifier>> BIOME_MODIFIERS = DeferredRegister.create(ForgeRegistries.Keys.BIOME_MODIFIER_SERIALIZERS, "industrialtools");
    /**
     * Each register must be attached to the bus before Forge fires its registry event, or its
     * queued entries are never added. Config.register receives the same bus.
     */
    public static void init() {
        // Takes the event bus of the mod currently loading, so init must be called from this mod's
        // own loading context.
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        BLOCKS.register(bus);
        ITEMS.register(bus);
        BLOCK_ENTITIES.register(bus);
        CONTAINERS.register(bus);
        ENTITIES.register(bus);
        BIOME_MODIFIERS.register(bus);
        Config.register(bus);
    }
    /**
     * One Properties instance, shared by every BlockItem that fromBlock creates, with
     * ModSetup.ITEM_GROUP passed to m_41491_. The machine items below build their own Properties
     * instead.
     */
    public static final Item.Properties ITEM_PROPERTIES = new Item.Properties().m_41491_(ModSetup.ITEM_GROUP);

    /**
     * StructureType has a single abstract method returning the codec, so a lambda that hands back
     * the given codec is enough. For example, typeConvert(c) yields a type whose codec is c.
     */
    private static <S extends Structure> StructureType<S> typeConvert(Codec<S> codec) {
        return () -> codec;
    }

    /**
     * Registers a plain BlockItem named from the block's id via m_135815_. block.get() sits inside
     * the supplier, so it runs only when items are registered, after blocks exist. Calling it
     * eagerly here would fail during class loading.
     */
    public static <B extends Block> RegistryObject<Item> fromBlock(RegistryObject<B> block) {
        return ITEMS.register(block.getId().m_135815_(), () -> new BlockItem(block.get(), ITEM_PROPERTIES));
    }

    //Basic Coal Generator
    public static final RegistryObject<BasicCoalGeneratorBlock> BASIC_COAL_GENERATOR = BLOCKS.register("basic_coal_generator", BasicCoalGeneratorBlock::new);

    /**
     * Shares its name with the block; each Forge registry keeps its own names, so they do not
     * clash. IForgeMenuType.create wraps a constructor that also receives the buffer sent when the
     * menu opens, which the client uses to build its copy of the container.
     */
    public static final RegistryObject<MenuType<BasicCoalGeneratorBlockContainer>> COAL_GENERATOR_CONTAINER = CONTAINERS.register("basic_coal_generator",
            () -> IForgeMenuType.create(BasicCoalGeneratorBlockContainer::new));
    /**
     * BASIC_COAL_GENERATOR.get() is deferred into the supplier, which runs when block entity types
     * register, after blocks. The entity constructor and that block go to m_155273_, and m_58966_
     * is called with null.
     */
    public static final RegistryObject<BlockEntityType<BasicCoalGeneratorBlockEntity>> COALGENERATOR_BE = BLOCK_ENTITIES.register("basic_coal_generator",
            () -> BlockEntityType.Builder.m_155273_(BasicCoalGeneratorBlockEntity::new, BASIC_COAL_GENERATOR.get()).m_58966_(null));

    /**
     * Registered directly with its own item class instead of fromBlock. Its Properties add
     * m_41487_(1) to the same tab.
     */
    public static final RegistryObject<Item> COALGENERATOR_ITEM = ITEMS.register("basic_coal_generator",
            () -> new BasicCoalGeneratorItem(new Item.Properties().m_41491_(ModSetup.ITEM_GROUP).m_41487_(1)));

    //Advanced Coal Generator
    public static final RegistryObject<AdvancedCoalGeneratorBlock> ADVANCED_COAL_GENERATOR = BLOCKS.register("advanced_coal_generator", AdvancedCoalGeneratorBlock::new);

    public static final RegistryObject<MenuType<AdvancedCoalGeneratorBlockContainer>> ADVANCED_COAL_GENERATOR_CONTAINER = CONTAINERS.register("advanced_coal_generator",
            () -> IForgeMenuType.create(AdvancedCoalGeneratorBlockContainer::new));
    public static final RegistryObject<BlockEntityType<AdvancedCoalGeneratorBlockEntity>> ADVANCED_COALGENERATOR_BE = BLOCK_ENTITIES.register("advanced_coal_generator",
            () -> BlockEntityType.Builder.m_155273_(AdvancedCoalGeneratorBlockEntity::new, ADVANCED_COAL_GENERATOR.get()).m_58966_(null));

    public static final RegistryObject<Item> ADVANCED_COALGENERATOR_ITEM = ITEMS.register("advanced_coal_generator",
            () -> new AdvancedCoalGeneratorItem(new Item.Properties().m_41491_(ModSetup.ITEM_GROUP).m_41487_(1)));

    //Elite Coal Generator
    public static final RegistryObject<EliteCoalGeneratorBlock> ELITE_COAL_GENERATOR = BLOCKS.register("elite_coal_generator", EliteCoalGeneratorBlock::new);

    public static final RegistryObject<MenuType<EliteCoalGeneratorBlockContainer>> ELITE_COAL_GENERATOR_CONTAINER = CONTAINERS.register("elite_coal_generator",
            () -> IForgeMenuType.create(EliteCoalGeneratorBlockContainer::new));
    public static final RegistryObject<BlockEntityType<EliteCoalGeneratorBlockEntity>> ELITE_COALGENERATOR_BE = BLOCK_ENTITIES.register("elite_coal_generator",
            () -> BlockEntityType.Builder.m_155273_(EliteCoalGeneratorBlockEntity::new, ELITE_COAL_GENERATOR.get()).m_58966_(null));

    public static final RegistryObject<Item> ELITE_COALGENERATOR_ITEM = ITEMS.register("elite_coal_generator",
            () -> new EliteCoalGeneratorItem(new Item.Properties().m_41491_(ModSetup.ITEM_GROUP).m_41487_(1)));

    //Charging Station
    public static final RegistryObject<ChargingStationBlock> CHARGING_STATION = BLOCKS.register("charging_station", ChargingStationBlock::new);

    /**
     * ClientSetup looks menu types up by these field names, so renaming one means changing its
     * screen pairing there too.
     */
    public static final RegistryObject<MenuType<ChargingStationBlockContainer>> CHARGING_STATION_CONTAINER = CONTAINERS.register("charging_station",
            () -> IForgeMenuType.create(ChargingStationBlockContainer::new));
    public static final RegistryObject<BlockEntityType<ChargingStationBlockEntity>> CHARGING_STATION_BE = BLOCK_ENTITIES.register("charging_station",
            () -> BlockEntityType.Builder.m_155273_(ChargingStationBlockEntity::new, CHARGING_STATION.get()).m_58966_(null));

    public static final RegistryObject<Item> CHARGING_STATION_ITEM = ITEMS.register("charging_station",
            () -> new ChargingStationItem(new Item.Properties().m_41491_(ModSetup.ITEM_GROUP).m_41487_(1)));

    //NanoInfusingStation
    public static final RegistryObject<NanoInfusingStationBlock> NANO_INFUSING_STATION = BLOCKS.register("nano_infusing_station", NanoInfusingStationBlock::new);

    public static final RegistryObject<MenuType<NanoInfusingStationBlockContainer>> NANO_INFUSING_STATION_CONTAINER = CONTAINERS.register("nano_infusing_station",
            () -> IForgeMenuType.create(NanoInfusingStationBlockContainer::new));
    /**
     * As with the other block entity types, NANO_INFUSING_STATION is resolved only inside the
     * supplier; reading it outside would run at class load, before blocks are registered.
     */
    public static final RegistryObject<BlockEntityType<NanoInfusingStationBlockEntity>> NANO_INFUSING_STATION_BE = BLOCK_ENTITIES.register("nano_infusing_station",
            () -> BlockEntityType.Builder.m_155273_(NanoInfusingStationBlockEntity::new, NANO_INFUSING_STATION.get()).m_58966_(null));

    public static final RegistryObject<Item> NANO_INFUSING_STATION_ITEM = ITEMS.register("nano_infusing_station",
            () -> new NanoInfusingStationItem(new Item.Properties().m_41491_(ModSetup.ITEM_GROUP).m_41487_(1)));

    //Items
    public static final RegistryObject<Item> COAL_BALL = ITEMS.register("coal_ball",
            () -> new Item(new Item.Properties().m_41491_(ModSetup.ITEM_GROUP)));

    /**
     * Like COAL_BALL, a bare Item whose only setting is the mod tab. It has no m_41487_ call,
     * unlike the machine items.
     */
    public static final RegistryObject<Item> COMPRESSED_COAL_BALL = ITEMS.register("compressed_coal_ball",
            () -> new Item(new Item.Properties().m_41491_(ModSetup.ITEM_GROUP)));

    public static final RegistryObject<Item> COAL_CHUNK = ITEMS.register("coal_chunk",
            () -> new Item(new Item.Properties().m_41491_(ModSetup.ITEM_GROUP)));


}
