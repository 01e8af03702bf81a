// Stand-in for Minecraft 1.19.2: the shared block state properties the mod uses.
package net.minecraft.world.level.block.state.properties;

public final class BlockStateProperties {
    /** POWERED */
    public static final BooleanProperty f_61448_ = BooleanProperty.m_61465_("powered");
}
