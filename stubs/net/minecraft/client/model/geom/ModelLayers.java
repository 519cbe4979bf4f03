/*
 * Holds a single layer, where Minecraft's class lists many.
 */
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

/** Stand-in for Minecraft's ModelLayers. */
public class ModelLayers {
    public static final ModelLayerLocation f_171164_ = new ModelLayerLocation(new ResourceLocation("minecraft", "player"), "inner_armor");
}
