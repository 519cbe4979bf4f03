package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's ServerLevel: a level on the server; all levels share the server's day time. */
public class ServerLevel extends Level {
    public final MinecraftServer server;
    private final ResourceKey<Level> dimension;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(false);
        this.server = server;
        this.dimension = dimension;
    }

    @Override
    public long m_46468_() { return server.dayTime; } // getDayTime

    @Override
    public ResourceKey<Level> m_46472_() { return dimension; } // dimension

    // getEntity
    public Entity m_8791_(UUID id) {
        return entities.stream().filter(e -> e.m_20148_().equals(id)).findFirst().orElse(null);
    }

    // setDayTime
    public void m_8615_(long time) {
        // Any level sets the shared time; Minecraft's nether and end ignore it.
        server.dayTime = time;
    }
}
