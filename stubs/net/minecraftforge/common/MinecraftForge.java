package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.IEventBus;

/** Stand-in for Forge's MinecraftForge: the game's event bus, made anew by each stand-in game. */
public class MinecraftForge {
    public static IEventBus EVENT_BUS = new IEventBus();
}
