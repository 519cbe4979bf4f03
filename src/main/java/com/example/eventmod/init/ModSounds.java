/*
 * Registers five sound events in the eventmod namespace through a Forge DeferredRegister and
 * exposes each as a RegistryObject handle. The entries take effect only once SOUND_EVENTS is
 * registered on the mod event bus.
 */
package com.example.eventmod.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    /**
     * Must be declared before the RegistryObject fields, because static initialisers run in order
     * and registerSoundEvent uses this register.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS,
            "eventmod");

    public static final RegistryObject<SoundEvent> JUMPSCARE = registerSoundEvent("jumpscare");
    public static final RegistryObject<SoundEvent> JUMPSCARE_NEW = registerSoundEvent("jumpscare_new");
    public static final RegistryObject<SoundEvent> HORROR_HIT_1 = registerSoundEvent("horror_hit_1");
    public static final RegistryObject<SoundEvent> HORROR_HIT_2 = registerSoundEvent("horror_hit_2");
    public static final RegistryObject<SoundEvent> STALKER_SCREAM = registerSoundEvent("stalker_scream");

    /**
     * Uses one name as both the registry name and the ResourceLocation path, so "jumpscare"
     * becomes eventmod:jumpscare; the supplier runs later, when the registry fires.
     */
    private static RegistryObject<SoundEvent> registerSoundEvent(String name) {
        return SOUND_EVENTS.register(name,
                () -> SoundEvent.m_262824_(new ResourceLocation("eventmod", name)));
    }
}
