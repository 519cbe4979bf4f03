/*
 * Holds a deferred entity-type register for the eventmod namespace with two entries, friend and
 * stalker. Both are MONSTER-category types built with the same arguments (0.6, 1.95 and 8).
 */
package com.example.eventmod.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    /**
     * FRIEND and STALKER only hold values once ENTITIES has been added to the mod event bus and
     * registration has run.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "eventmod");

    public static final RegistryObject<EntityType<FriendEntity>> FRIEND = ENTITIES.register("friend",
        () -> EntityType.Builder.<FriendEntity>m_20704_(FriendEntity::new, MobCategory.MONSTER)
            .m_20699_(0.6f, 1.95f)
            .m_20702_(8)
            .m_20712_("friend"));

    public static final RegistryObject<EntityType<StalkerEntity>> STALKER = ENTITIES.register("stalker",
        () -> EntityType.Builder.<StalkerEntity>m_20704_(StalkerEntity::new, MobCategory.MONSTER)
            .m_20699_(0.6f, 1.95f)
            .m_20702_(8)
            .m_20712_("stalker"));
}
