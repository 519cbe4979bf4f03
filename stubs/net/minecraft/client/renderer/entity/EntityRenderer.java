package net.minecraft.client.renderer.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/** Stand-in for Minecraft's EntityRenderer: names the texture of an entity. */
public abstract class EntityRenderer<T extends Entity> {
    // getTextureLocation
    public abstract ResourceLocation m_5478_(T entity);
}
