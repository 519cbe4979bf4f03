package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.main.Main;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

/** Stand-in for Minecraft's LivingEntity: an entity with effects and health. */
public abstract class LivingEntity extends Entity {
    public final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    public float health = 20.0F;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
    }

    // addEffect
    public boolean m_7292_(MobEffectInstance effect) {
        // Always replaces any effect of the same kind and returns true, where Minecraft's checks
        // whether the effect can apply.
        effects.put(effect.effect(), effect);
        Main.show(m_7755_().getString() + " gets " + effect.effect().name() + " for " + effect.duration()
                + " ticks, amplifier " + effect.amplifier());
        return true;
    }

    // hurt: no damage where Forge's attack or hurt event is cancelled
    public boolean m_6469_(DamageSource source, float amount) {
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        if (MinecraftForge.EVENT_BUS.post(new LivingHurtEvent(this, source, amount))) return false;
        health -= amount;
        Main.show(m_7755_().getString() + " takes " + amount + " " + source.type() + " damage, health " + health);
        return true;
    }
}
