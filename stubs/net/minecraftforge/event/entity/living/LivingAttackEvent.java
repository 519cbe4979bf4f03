package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

/** Stand-in for Forge's LivingAttackEvent: an entity is about to be attacked; cancelling it stops the damage. */
public class LivingAttackEvent extends LivingEvent {
    public LivingAttackEvent(LivingEntity entity, DamageSource source, float amount) {
        super(entity);
    }
}
