// Stand-in for Minecraft 1.19.2: a block entity's data sent to the client.
package net.minecraft.network.protocol.game;

import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.block.entity.BlockEntity;

public class ClientboundBlockEntityDataPacket implements Packet<ClientGamePacketListener> {
    @Nullable
    private final CompoundTag tag;

    private ClientboundBlockEntityDataPacket(CompoundTag tag) {
        this.tag = tag.m_128456_() ? null : tag;
    }

    /** create */
    public static ClientboundBlockEntityDataPacket m_195642_(BlockEntity blockEntity, Function<BlockEntity, CompoundTag> tagGetter) {
        // Keeps only the tag; vanilla also records the block entity's position and type.
        return new ClientboundBlockEntityDataPacket(tagGetter.apply(blockEntity));
    }

    /** getTag */
    @Nullable
    public CompoundTag m_131708_() {
        return tag;
    }
}
