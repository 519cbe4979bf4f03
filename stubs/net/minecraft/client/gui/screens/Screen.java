package net.minecraft.client.gui.screens;

/** Stand-in for Minecraft's Screen: a 320 x 240 GUI. */
public class Screen {
    /**
     * These are fixed here; Minecraft sets them from the window.
     */
    public final int width = 320, height = 240;
}
