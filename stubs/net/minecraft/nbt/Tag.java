package net.minecraft.nbt;

/** Stand-in for Minecraft's Tag: a value in an NBT tree. */
public interface Tag {
}
