package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.world.entity.player.Player;

/** Stand-in for Minecraft's client: its player and its font. */
public class Minecraft {
    private static Minecraft instance;
    public Player f_91074_; // player
    public final Font f_91062_ = new Font(); // font

    public Minecraft(Player player) {
        instance = this;
        f_91074_ = player;
    }

    // getInstance
    public static Minecraft m_91087_() {
        return instance;
    }
}
