package net.minecraft.world.damagesource;

/** Stand-in for Minecraft's DamageSources. */
public class DamageSources {
    // fall
    public DamageSource m_268989_() {
        return new DamageSource("fall");
    }
}
