// Stand-in for Minecraft 1.19.2: a player with an inventory and an open menu.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;

public abstract class Player extends Entity {
    private final Inventory inventory = new Inventory(this);
    /** containerMenu; null while no menu is open (vanilla keeps the inventory menu there). */
    public AbstractContainerMenu f_36096_;

    protected Player(Level level) {
        super(level);
    }

    public Inventory getInventory() {
        return inventory;
    }
}
