package net.minecraft.world.entity.ai.goal;

/** Stand-in for Minecraft's Goal: one piece of a mob's AI; no AI runs in the stand-in. */
public abstract class Goal {
}
