package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

/** Stand-in for Minecraft's EntityRendererProvider: makes a renderer. */
@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    class Context {
        // bakeLayer
        public ModelPart m_174023_(ModelLayerLocation layer) {
            // Gives an empty part, where Minecraft bakes the layer's model.
            return new ModelPart();
        }
    }
}
