package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

/** Stand-in for Forge's LivingHurtEvent: an entity is about to be hurt; cancelling it stops the damage. */
public class LivingHurtEvent extends LivingEvent {
    public LivingHurtEvent(LivingEntity entity, DamageSource source, float amount) {
        super(entity);
    }
}
