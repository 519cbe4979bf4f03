package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/** Stand-in for Minecraft's CommandSourceStack: the player who runs a command. */
public class CommandSourceStack {
    private final ServerPlayer player;

    public CommandSourceStack(ServerPlayer player) {
        this.player = player;
    }

    // sendSuccess: the reply goes to the player's chat
    public void m_288197_(Supplier<Component> message, boolean broadcastToAdmins) {
        player.m_213846_(message.get());
    }

    // getPlayerOrException: the stand-in's commands are always run by the player
    public ServerPlayer m_81375_() {
        return player;
    }
}
