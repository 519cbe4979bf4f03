package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

/** Stand-in for Minecraft's MeleeAttackGoal: kept by its mob; no AI runs in the stand-in. */
public class MeleeAttackGoal extends Goal {
    public MeleeAttackGoal(PathfinderMob mob, double speed, boolean followWithoutSeeing) {
    }
}
