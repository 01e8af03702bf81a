/*
 * Holds the mod's creative tab "industrialtools"; its m_6976_ override builds a new COAL_BALL
 * stack, looking the item up only when called.
 */
package com.lorrenia.industrialtools.Setup;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

public class ModSetup {
    public static final CreativeModeTab ITEM_GROUP = new CreativeModeTab("industrialtools") {
        @Override
        public ItemStack m_6976_() {
            return new ItemStack(Registration.COAL_BALL.get());
        }
    };
}
