package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's Mob: keeps the goals it registers when it is made; no AI runs. */
public abstract class Mob extends LivingEntity {
    protected final GoalSelector f_21345_ = new GoalSelector(); // goalSelector
    protected final GoalSelector f_21346_ = new GoalSelector(); // targetSelector

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        m_8099_();
    }

    protected void m_8099_() { } // registerGoals

    // createMobAttributes
    public static AttributeSupplier.Builder m_21552_() {
        // Only two attributes; Minecraft's adds armor, movement speed and more.
        return new AttributeSupplier.Builder().m_22268_(Attributes.f_22276_, 20.0).m_22268_(Attributes.f_22277_, 16.0);
    }
}
