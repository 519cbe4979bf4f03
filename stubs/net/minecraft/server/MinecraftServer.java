package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's MinecraftServer: the integrated server, with the overworld only. */
public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new HashMap<>();

    public MinecraftServer() {
        levels.put(Level.f_46428_, new ServerLevel(this));
    }

    // getLevel
    public ServerLevel m_129880_(ResourceKey<Level> key) {
        return levels.get(key);
    }
}
