package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.main.Main;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's Player: a named player that keeps the chat lines sent to it. */
public abstract class Player extends LivingEntity {
    public final List<String> chat = new ArrayList<>();
    private final String name;

    protected Player(Level level, String name, UUID id) {
        super(EntityType.f_20532_, level);
        this.name = name;
        this.uuid = id;
    }

    // sendSystemMessage
    public void m_213846_(Component message) {
        chat.add(message.getString());
        Main.show("[chat] " + message.getString());
    }

    @Override
    public Component m_7755_() {
        return Component.m_237113_(name);
    }

    @Override
    public SoundSource m_5720_() {
        return SoundSource.PLAYERS;
    }

    /**
     * Minecraft's enum has more problems than this; only OTHER_PROBLEM is kept here.
     */
    public enum BedSleepingProblem {
        OTHER_PROBLEM
    }
}
