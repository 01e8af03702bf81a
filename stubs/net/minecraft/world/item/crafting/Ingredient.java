// Stand-in for Minecraft 1.19.2: the items a recipe slot accepts.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public class Ingredient implements Predicate<ItemStack> {
    /** EMPTY: matches only an empty stack. */
    public static final Ingredient f_43901_ = new Ingredient(List.of());

    private final List<Item> items;

    private Ingredient(List<Item> items) {
        this.items = items;
    }

    /** of: air and nulls are dropped; nothing left gives EMPTY. */
    public static Ingredient m_43929_(ItemLike... items) {
        List<Item> kept = Arrays.stream(items).map(ItemLike::m_5456_).filter(i -> i != Items.f_41852_).toList();
        return kept.isEmpty() ? f_43901_ : new Ingredient(kept);
    }

    @Override
    public boolean test(@Nullable ItemStack stack) {
        if (stack == null) {
            return false;
        }
        return items.isEmpty() ? stack.m_41619_() : items.contains(stack.m_41720_());
    }

    /** getItems */
    public ItemStack[] m_43908_() {
        return items.stream().map(ItemStack::new).toArray(ItemStack[]::new);
    }

    /** toJson: one item as {"item": id}, several as an array of them. */
    public JsonElement m_43942_() {
        JsonArray array = new JsonArray();
        for (Item item : items) {
            JsonObject value = new JsonObject();
            value.addProperty("item", String.valueOf(ForgeRegistries.ITEMS.getKey(item)));
            array.add(value);
        }
        return array.size() == 1 ? array.get(0) : array;
    }

    /** fromJson: {"item": id} or a non-empty array of them. */
    public static Ingredient m_43917_(@Nullable JsonElement json) {
        if (json == null || json.isJsonNull()) {
            throw new JsonSyntaxException("Item cannot be null");
        }
        List<Item> items = new ArrayList<>();
        if (json.isJsonObject()) {
            items.add(itemFromJson(json.getAsJsonObject()));
        } else if (json.isJsonArray()) {
            if (json.getAsJsonArray().isEmpty()) {
                throw new JsonSyntaxException("Item array cannot be empty, at least one item must be defined");
            }
            for (JsonElement element : json.getAsJsonArray()) {
                items.add(itemFromJson(GsonHelper.m_13918_(element, "item")));
            }
        } else {
            throw new JsonSyntaxException("Expected item to be object or array of objects");
        }
        return new Ingredient(items);
    }

    /**
     * Only "item" entries are read. A {"tag": ...} entry, which vanilla accepts, fails here on the
     * missing item member, and Forge's typed custom ingredients are not handled.
     */
    private static Item itemFromJson(JsonObject json) {
        String id = GsonHelper.m_13906_(json, "item");
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
        if (item == null) {
            throw new JsonSyntaxException("Unknown item '" + id + "'");
        }
        return item;
    }

    /** toNetwork: the item count, then each item. */
    public final void m_43923_(FriendlyByteBuf buffer) {
        buffer.m_130130_(items.size());
        for (ItemStack stack : m_43908_()) {
            buffer.m_130055_(stack);
        }
    }

    /** fromNetwork */
    public static Ingredient m_43940_(FriendlyByteBuf buffer) {
        List<Item> items = new ArrayList<>();
        // A count of -1, which Forge reads as the mark of a custom ingredient, just reads no items
        // here. The counts and tags of the stacks read are dropped, keeping only their items.
        for (int i = buffer.m_130242_(); i > 0; i--) {
            items.add(buffer.m_130267_().m_41720_());
        }
        return new Ingredient(items);
    }
}
