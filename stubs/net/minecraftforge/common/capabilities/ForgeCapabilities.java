// Stand-in for Forge: the capabilities the mod asks for.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.items.IItemHandler;

public final class ForgeCapabilities {
    public static final Capability<IEnergyStorage> ENERGY = new Capability<>("IEnergyStorage");
    public static final Capability<IItemHandler> ITEM_HANDLER = new Capability<>("IItemHandler");
}
