package net.minecraft.network.chat;

/** Stand-in for Minecraft's Component: a chat text. */
public interface Component {
    String getString();

    // literal
    static Component m_237113_(String text) {
        return () -> text;
    }
}
