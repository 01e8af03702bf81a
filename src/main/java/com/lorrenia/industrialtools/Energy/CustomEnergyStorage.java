package com.lorrenia.industrialtools.Energy;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraftforge.energy.EnergyStorage;

/**
 * Energy buffer of every machine. Others may only insert, up to the receive limit per call (0 for
 * the generators); the machine itself adds and consumes directly. Saved as a compound so the block
 * entities can read it back with getCompound("Energy").
 */
public class CustomEnergyStorage extends EnergyStorage {

    public CustomEnergyStorage(int capacity, int maxReceive) {
        super(capacity, maxReceive, 0);
    }

    /**
     * Called after every change of the stored energy.
     */
    protected void onEnergyChanged() {
    }

    @Override
    public int receiveEnergy(int maxReceive, boolean simulate) {
        int received = super.receiveEnergy(maxReceive, simulate);
        if (received > 0 && !simulate) {
            onEnergyChanged();
        }
        return received;
    }

    public void setEnergy(int energy) {
        this.energy = energy;
        onEnergyChanged();
    }

    public void addEnergy(int energy) {
        this.energy = Math.min(this.energy + energy, getMaxEnergyStored());
        onEnergyChanged();
    }

    public void consumeEnergy(int energy) {
        this.energy = Math.max(this.energy - energy, 0);
        onEnergyChanged();
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("energy", energy);
        return tag;
    }

    @Override
    public void deserializeNBT(Tag nbt) {
        setEnergy(((CompoundTag) nbt).m_128451_("energy"));
    }
}
