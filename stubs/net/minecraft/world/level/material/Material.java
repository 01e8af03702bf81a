// Stand-in for Minecraft 1.19.2: what a block is made of.
package net.minecraft.world.level.material;

public final class Material {
    /** AIR */
    public static final Material f_76296_ = new Material();
    /** STONE */
    public static final Material f_76278_ = new Material();
    /** METAL */
    public static final Material f_76279_ = new Material();
}
