package net.minecraft.server.network;

import java.util.Set;

import net.minecraft.client.main.Main;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/** Stand-in for Minecraft's ServerGamePacketListenerImpl: a player's connection. */
public class ServerGamePacketListenerImpl {
    private final ServerPlayer player;
    public Component disconnectReason;

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.player = player;
    }

    // teleport: moves and turns the player
    public void m_9780_(double x, double y, double z, float yRot, float xRot, Set<?> relative) {
        // Moves at once; Minecraft's waits for the client to confirm.
        player.m_7678_(x, y, z, yRot, xRot);
        Main.show(String.format("%s teleported to %.2f %.2f %.2f facing %.1f %.1f",
                player.m_7755_().getString(), x, y, z, yRot, xRot));
    }

    // disconnect: takes the player out of the world
    public void m_9942_(Component reason) {
        disconnectReason = reason;
        player.m_146870_();
        Main.show(player.m_7755_().getString() + " disconnected: " + reason.getString());
    }
}
