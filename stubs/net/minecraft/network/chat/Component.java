// Stand-in for Minecraft 1.19.2: a piece of chat or tooltip text.
package net.minecraft.network.chat;

public interface Component {
    /** The text as shown, translations resolved. */
    String getString();

    /** literal */
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, null, new Object[0]);
    }

    /** translatable: args fill the translation's %s in order. */
    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(null, key, args);
    }
}
