package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

/** Stand-in for Minecraft's HumanoidModel; the stand-in renders no models. */
public class HumanoidModel<T extends LivingEntity> {
    /**
     * Ignores root; Minecraft's reads the head, body and limb parts from it.
     */
    public HumanoidModel(ModelPart root) {
    }
}
