/*
 * Sets the mod up when Forge builds it: the constructor attaches the item, sound and entity
 * registers to the mod event bus and hooks the handlers onto both buses. Entity attributes and, on
 * the client only, entity renderers are supplied during mod-bus setup events. The command tree is
 * added on the game bus when commands are registered.
 */
package com.example.eventmod;

import com.example.eventmod.client.FriendRenderer;
import com.example.eventmod.client.StalkerRenderer;
import com.example.eventmod.command.ModCommands;
import com.example.eventmod.entity.FriendEntity;
import com.example.eventmod.entity.ModEntities;
import com.example.eventmod.entity.StalkerEntity;
import com.example.eventmod.init.ModItems;
import com.example.eventmod.init.ModSounds;
import com.example.eventmod.system.StoryManager;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("eventmod")
public class EventMod {

    public EventMod() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModItems.ITEMS.register(modBus);
        ModSounds.SOUND_EVENTS.register(modBus);
        ModEntities.ENTITIES.register(modBus);
        // Registering the instance reaches only non-static handlers, so this is what lets
        // onEntityAttributes receive its mod-bus event.
        modBus.register(this);

        MinecraftForge.EVENT_BUS.register(StoryManager.class);
        // Registering a class reaches only its static handlers, which hooks onRegisterCommands to
        // the game bus where RegisterCommandsEvent is posted.
        MinecraftForge.EVENT_BUS.register(EventMod.class);
    }

    @SubscribeEvent
    public void onEntityAttributes(EntityAttributeCreationEvent event) {
        event.put(ModEntities.FRIEND.get(), FriendEntity.createAttributes().m_22265_());
        event.put(ModEntities.STALKER.get(), StalkerEntity.createAttributes().m_22265_());
    }

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        ModCommands.register(event.getDispatcher());
    }

    /**
     * Forge registers this class from the annotation itself, only on the client and on the mod
     * bus, so the constructor does not register it.
     */
    @Mod.EventBusSubscriber(modid = "eventmod", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
            event.registerEntityRenderer(ModEntities.FRIEND.get(), FriendRenderer::new);
            event.registerEntityRenderer(ModEntities.STALKER.get(), StalkerRenderer::new);
        }
    }
}
