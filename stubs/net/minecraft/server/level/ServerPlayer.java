package net.minecraft.server.level;

import java.util.Set;
import java.util.UUID;

import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

/** Stand-in for Minecraft's ServerPlayer: a player on the server, with its connection. */
public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl(this); // connection

    public ServerPlayer(ServerLevel level, String name, UUID id) {
        super(level, name, id);
    }

    // serverLevel
    public ServerLevel m_284548_() {
        return (ServerLevel) m_9236_();
    }

    // teleportTo: the stand-in has one level, so this is a teleport within it
    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        f_8906_.m_9780_(x, y, z, yRot, xRot, Set.of());
    }
}
