package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/** Stand-in for Forge's ForgeRegistry: the entries of one registry by id. */
public class ForgeRegistry<V> {
    public final Map<ResourceLocation, V> entries = new LinkedHashMap<>();
}
