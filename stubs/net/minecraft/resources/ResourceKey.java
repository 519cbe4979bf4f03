package net.minecraft.resources;

/** Stand-in for Minecraft's ResourceKey: the id of an entry such as a level. */
public record ResourceKey<T>(ResourceLocation location) {
}
