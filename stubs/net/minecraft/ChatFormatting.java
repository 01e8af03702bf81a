// Stand-in for Minecraft 1.19.2: text colours and styles.
package net.minecraft;

public enum ChatFormatting {
    GRAY, GREEN, RED, YELLOW
}
