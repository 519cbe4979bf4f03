package net.minecraft.world.effect;

/** Stand-in for Minecraft's MobEffects: the effects that the mod gives. */
public class MobEffects {
    public static final MobEffect f_19597_ = new MobEffect("slowness");
    public static final MobEffect f_19604_ = new MobEffect("nausea");
    public static final MobEffect f_19610_ = new MobEffect("blindness");
    public static final MobEffect f_19620_ = new MobEffect("levitation");
    public static final MobEffect f_216964_ = new MobEffect("darkness");
}
