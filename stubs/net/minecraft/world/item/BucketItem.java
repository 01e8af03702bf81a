// Stand-in for Minecraft 1.19.2: a bucket, empty or filled.
package net.minecraft.world.item;

public class BucketItem extends Item {
    public BucketItem(Item.Properties properties) {
        super(properties);
    }
}
