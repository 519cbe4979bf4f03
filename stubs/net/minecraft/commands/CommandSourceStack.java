package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/** Stand-in for Minecraft's CommandSourceStack: the player who runs a command, with their permission level. */
public class CommandSourceStack {
    private final ServerPlayer player;
    private final int permissionLevel;

    public CommandSourceStack(ServerPlayer player, int permissionLevel) {
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    // hasPermission
    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    // sendSuccess: the reply goes to the player's chat
    public void m_288197_(Supplier<Component> message, boolean broadcastToAdmins) {
        // Ignores broadcastToAdmins; Minecraft's also informs other operators.
        player.m_213846_(message.get());
    }

    // getPlayerOrException: the stand-in's commands are always run by the player
    public ServerPlayer m_81375_() {
        return player;
    }
}
