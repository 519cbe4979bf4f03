package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's MinecraftServer: the integrated server, with the overworld, the nether and the end. */
public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new HashMap<>();
    public long dayTime;

    public MinecraftServer() {
        // Creates only the three vanilla levels, so getLevel gives null for any other dimension
        // key.
        for (String name : new String[] { "overworld", "the_nether", "the_end" }) {
            ResourceKey<Level> key = new ResourceKey<>(new ResourceLocation("minecraft", name));
            levels.put(key, new ServerLevel(this, key));
        }
    }

    // getLevel
    public ServerLevel m_129880_(ResourceKey<Level> key) {
        return levels.get(key);
    }
}
