// Stand-in for Forge 43: checks for files in existing resource packs (nothing to check here).
package net.minecraftforge.common.data;

public class ExistingFileHelper {
}
