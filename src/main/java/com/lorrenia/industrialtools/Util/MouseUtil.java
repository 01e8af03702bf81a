package com.lorrenia.industrialtools.Util;

/**
 * Hit test for hover areas on the machine screens.
 */
public class MouseUtil {

    /**
     * Whether the mouse is inside the width by height rectangle whose top-left corner is x, y.
     */
    public static boolean isMouseOver(int mouseX, int mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }
}
