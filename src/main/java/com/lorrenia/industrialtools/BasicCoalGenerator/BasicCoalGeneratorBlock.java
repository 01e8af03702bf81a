/*
 * Makes the basic coal generator a block owning a BasicCoalGeneratorBlockEntity. The block entity
 * is created on placement, gets tickServer calls on the server, serves as the menu provider on
 * right-click and drops its contents on removal. The block's only state is the property f_61448_,
 * false by default.
 */
package com.lorrenia.industrialtools.BasicCoalGenerator;

import com.lorrenia.industrialtools.Setup.Registration;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

/**
 * The basic coal generator block. Its block entity sets the powered flag while it works, ticks on the server
 * only, opens its menu on right-click and spills its inventory when the block is replaced.
 */
public class BasicCoalGeneratorBlock extends BaseEntityBlock {

    public BasicCoalGeneratorBlock() {
        super(BlockBehaviour.Properties.m_60939_(Material.f_76279_).m_60978_(2.0f).m_60999_());
        // Setting f_61448_ here works only because m_7926_ declares it; a fresh block starts with
        // it false.
        m_49959_(m_49966_().m_61124_(BlockStateProperties.f_61448_, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(BlockStateProperties.f_61448_);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // BaseEntityBlock renders nothing by default; MODEL draws the block model.
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new BasicCoalGeneratorBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // The client side gets null and never ticks; on the server the lambda drops its level,
        // position and state arguments, since the entity already holds them.
        return level.m_5776_() ? null : m_152132_(type, Registration.COALGENERATOR_BE.get(), (lvl, pos, st, blockEntity) -> blockEntity.tickServer());
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (!level.m_5776_() && level.m_7702_(pos) instanceof BasicCoalGeneratorBlockEntity blockEntity) {
            // The cast holds only for a ServerPlayer, which this server-side branch receives; the
            // entity is the menu provider and pos is sent along.
            NetworkHooks.openScreen((ServerPlayer) player, blockEntity, pos);
        }
        // Same result whether or not a screen was opened; only the side decides it.
        return InteractionResult.m_19078_(level.m_5776_());
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        if (!state.m_60713_(newState.m_60734_()) && level.m_7702_(pos) instanceof BasicCoalGeneratorBlockEntity blockEntity) {
            // Called ahead of super so the block entity can still be found at pos.
            blockEntity.drops();
        }
        super.m_6810_(state, level, pos, newState, isMoving);
    }
}
