package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;

/** Stand-in for Minecraft's InventoryScreen: a 176 x 166 panel in the middle of the screen. */
public class InventoryScreen extends Screen {
    public int getGuiLeft() {
        return (width - 176) / 2;
    }

    public int getGuiTop() {
        return (height - 166) / 2;
    }
}
