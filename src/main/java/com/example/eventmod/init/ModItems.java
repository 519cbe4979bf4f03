package com.example.eventmod.init;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * DeferredRegister for items. No custom items are registered currently.
 */
public class ModItems {
    /**
     * Must be registered on the mod event bus during setup, or entries added here are never
     * created.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "eventmod");
}
