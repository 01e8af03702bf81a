// Stand-in for Minecraft 1.19.2: spills a container's items into the world.
package net.minecraft.world;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class Containers {
    private static final Random RANDOM = new Random();

    /** dropContents: each stack leaves in item entities of 10 to 30 items, and is left empty. */
    public static void m_19002_(Level level, BlockPos pos, Container container) {
        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8020_(i);
            while (!stack.m_41619_()) {
                double x = pos.x() + 0.1 + RANDOM.nextDouble() * 0.8;
                double y = pos.y() + 0.1 + RANDOM.nextDouble() * 0.8;
                double z = pos.z() + 0.1 + RANDOM.nextDouble() * 0.8;
                level.m_7967_(new ItemEntity(level, x, y, z, stack.split(RANDOM.nextInt(21) + 10)));
            }
        }
    }
}
