package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

/** Stand-in for Minecraft's FloatGoal: kept by its mob; no AI runs in the stand-in. */
public class FloatGoal extends Goal {
    /**
     * The mob is ignored; Minecraft's FloatGoal makes its navigation able to float.
     */
    public FloatGoal(Mob mob) {
    }
}
