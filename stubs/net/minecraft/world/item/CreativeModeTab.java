// Stand-in for Minecraft 1.19.2 with Forge: a creative inventory tab.
package net.minecraft.world.item;

public abstract class CreativeModeTab {
    private final String label;
    private ItemStack iconItemStack;

    public CreativeModeTab(String label) {
        this.label = label;
    }

    public String getRecipeFolderName() {
        return label;
    }

    /** makeIcon */
    public abstract ItemStack m_6976_();

    /** getIconItem: made once, on first use. */
    public ItemStack m_40787_() {
        if (iconItemStack == null) {
            iconItemStack = m_6976_();
        }
        return iconItemStack;
    }
}
