package net.minecraft.client.model.geom;

/** Stand-in for Minecraft's ModelPart; the stand-in renders no models. */
public class ModelPart {
}
