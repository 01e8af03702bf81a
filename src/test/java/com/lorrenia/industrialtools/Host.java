/*
 * Test fixture that loads the mod and holds the single Level that tests build machines in.
 * Constructing a Host runs ModLoader.load for the client side, so registries, configs and screen
 * factories exist before any machine is placed. place puts a block's default state into the level
 * and returns the block entity the level then holds, tick advances every block entity, and use
 * sends a main-hand right-click to a placed block. The static helpers read a block entity's item
 * and energy capabilities, and setEnergy writes stored energy directly.
 */
package com.lorrenia.industrialtools;

import com.lorrenia.industrialtools.Energy.CustomEnergyStorage;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.items.IItemHandlerModifiable;

/**
 * The host's part for the tests: the mod loaded as the stand-in loader loads it, and a world to
 * place machines in.
 */
public final class Host {
    public final Level level = new Level(false);

    public Host() {
        ModLoader.load(Dist.CLIENT);
    }

    public BlockEntity place(Block block, BlockPos pos) {
        // The block is set first and its block entity is read back afterwards, so the caller gets
        // whatever entity the block itself created at that position.
        level.m_7731_(pos, block.m_49966_(), 3);
        return level.m_7702_(pos);
    }

    public void tick(int ticks) {
        // Each pass ticks all block entities once, so a count of zero or less changes nothing.
        for (int i = 0; i < ticks; i++) {
            level.tickBlockEntities();
        }
    }

    public ServerPlayer playerAt(double x, double y, double z) {
        ServerPlayer player = new ServerPlayer(level);
        player.setPos(x, y, z);
        return player;
    }

    /** A right-click on the block at pos. */
    public void use(ServerPlayer player, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        // The hit result is passed as null, so this only works for blocks whose use handler does
        // not read it.
        state.m_60734_().m_6227_(state, level, pos, player, InteractionHand.MAIN_HAND, null);
    }

    public static IItemHandlerModifiable items(BlockEntity blockEntity) {
        // Returns null when the capability is absent; a handler that is not modifiable makes the
        // cast throw.
        return (IItemHandlerModifiable) blockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER).orElse(null);
    }

    public static IEnergyStorage energy(BlockEntity blockEntity) {
        return blockEntity.getCapability(ForgeCapabilities.ENERGY).orElse(null);
    }

    /**
     * Needs the energy capability to be the mod's CustomEnergyStorage; any other storage fails the
     * cast, and an absent one leaves setEnergy to be called on null.
     */
    public static void setEnergy(BlockEntity blockEntity, int energy) {
        ((CustomEnergyStorage) energy(blockEntity)).setEnergy(energy);
    }
}
