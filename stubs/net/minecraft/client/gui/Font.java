package net.minecraft.client.gui;

/** Stand-in for Minecraft's Font: draws with a plain 8-pixel font of the JDK. */
public class Font {
    public final java.awt.Font awt = new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 8);
}
