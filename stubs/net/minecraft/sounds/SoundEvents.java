package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

/** Stand-in for Minecraft's SoundEvents: the vanilla sounds that the mod plays. */
public class SoundEvents {
    public static final Holder<SoundEvent> f_11689_ = new Holder<>(of("ambient.cave"));
    public static final SoundEvent f_11878_ = of("entity.elder_guardian.ambient");
    public static final SoundEvent f_11880_ = of("entity.elder_guardian.curse");
    public static final SoundEvent f_11919_ = of("entity.ghast.ambient");
    public static final SoundEvent f_11920_ = of("entity.ghast.death");
    public static final SoundEvent f_11922_ = of("entity.ghast.scream");
    public static final SoundEvent f_12090_ = of("entity.lightning_bolt.thunder");
    public static final SoundEvent f_12423_ = of("entity.skeleton.ambient");
    public static final SoundEvent f_12424_ = of("entity.skeleton.death");
    public static final SoundEvent f_12554_ = of("entity.wither.ambient");
    public static final SoundEvent f_12556_ = of("entity.wither.death");
    public static final SoundEvent f_12558_ = of("entity.wither.shoot");

    /**
     * Builds each event without registering it, unlike Minecraft, which registers every vanilla
     * sound.
     */
    private static SoundEvent of(String id) {
        return SoundEvent.m_262824_(new ResourceLocation("minecraft", id));
    }
}
