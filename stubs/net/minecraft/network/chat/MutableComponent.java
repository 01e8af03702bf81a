// Stand-in for Minecraft 1.19.2: a literal or translatable text with a style.
package net.minecraft.network.chat;

import java.util.Arrays;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    @Nullable
    private final String text;
    @Nullable
    private final String key;
    private final Object[] args;
    @Nullable
    private ChatFormatting style;

    MutableComponent(@Nullable String text, @Nullable String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    /** withStyle */
    public MutableComponent m_130940_(ChatFormatting format) {
        // Replaces any earlier format, where vanilla merges formats into the style.
        this.style = format;
        return this;
    }

    @Override
    public String getString() {
        if (key == null) {
            return text;
        }
        Object[] shown = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray();
        return String.format(Language.getInstance().getOrDefault(key), shown);
    }

    @Override
    public String toString() {
        // Vanilla's toString shows structure, not text.
        return getString();
    }
}
