package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** Stand-in for Minecraft's Entity: type, position, rotation, UUID, level and persistent data. */
public abstract class Entity {
    private final EntityType<?> type;
    protected Level level;
    protected UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yRot, xRot;
    private boolean removed;
    private final CompoundTag persistentData = new CompoundTag();

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public double m_20185_() { return x; } // getX

    public double m_20186_() { return y; } // getY

    public double m_20189_() { return z; } // getZ

    /**
     * The fixed 0.85 ratio is Minecraft's default, but players and many mobs override it: a
     * player's eyes sit at 1.62, not the 1.53 given here.
     */
    public double m_20188_() { return y + type.height * 0.85; } // getEyeY

    public float m_146908_() { return yRot; } // getYRot

    public float m_146909_() { return xRot; } // getXRot

    public void m_146922_(float yRot) { this.yRot = yRot; } // setYRot

    public void m_146926_(float xRot) { this.xRot = xRot; } // setXRot

    // getViewVector: yaw 0 looks to +Z, pitch 90 looks down
    public Vec3 m_20252_(float partialTick) {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public UUID m_20148_() { return uuid; } // getUUID

    public BlockPos m_20183_() { // blockPosition
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public AABB m_20191_() { // getBoundingBox
        double half = type.width / 2;
        return new AABB(x - half, y, z - half, x + half, y + type.height, z + half);
    }

    public float m_20206_() { return type.height; } // getBbHeight

    public Level m_9236_() { return level; } // level

    public MinecraftServer m_20194_() { // getServer
        return level instanceof ServerLevel serverLevel ? serverLevel.server : null;
    }

    public Component m_7755_() { return Component.m_237113_(type.id); } // getName

    public SoundSource m_5720_() { return SoundSource.NEUTRAL; } // getSoundSource

    public void m_6021_(double x, double y, double z) { m_6027_(x, y, z); } // teleportTo

    public void m_6027_(double x, double y, double z) { // moveTo
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) { // moveTo
        m_6027_(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public void m_146870_() { // discard
        removed = true;
        level.entities.remove(this);
    }

    public boolean m_213877_() { return removed; } // isRemoved

    /**
     * Does nothing, where Minecraft's tick runs the entity's base update.
     */
    public void m_8119_() { } // tick

    /**
     * Makes a new object on each call, where Minecraft's returns the level's shared one.
     */
    public DamageSources m_269291_() { return new DamageSources(); } // damageSources

    public CompoundTag getPersistentData() { return persistentData; }
}
