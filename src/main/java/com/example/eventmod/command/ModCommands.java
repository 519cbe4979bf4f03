/*
 * Builds the /eventmod command tree with Brigadier and adds an alias that redirects to it. Help
 * text and madness get are open to any source. Event, nightdim, madness set and madness add each
 * sit behind a requires predicate on m_6761_(2). Every executing branch gets a ServerPlayer from
 * the source through m_81375_, hands it to ForgeEvents or StoryManager, and returns 1 as its
 * success count.
 */
package com.example.eventmod.command;

import com.example.eventmod.event.ForgeEvents;
import com.example.eventmod.system.StoryManager;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class ModCommands {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // This registration must come before the alias below, because the redirect finds the
        // eventmod node in the root by name.
        dispatcher.register(Commands.m_82127_("eventmod")
            .then(Commands.m_82127_("help")
                .executes(ctx -> {
                    ctx.getSource().m_288197_(() -> Component.m_237113_("§6Broken Remains Commands:"), false);
                    ctx.getSource().m_288197_(() -> Component.m_237113_("§e/eventmod event <1-50> §7- Trigger a specific horror event"), false);
                    ctx.getSource().m_288197_(() -> Component.m_237113_("§e/eventmod madness <get/set/add> §7- Manage player madness"), false);
                    ctx.getSource().m_288197_(() -> Component.m_237113_("§e/eventmod nightdim §7- Trigger night dimension manually"), false);
                    // Returning 1 reports a single success to the dispatcher.
                    return 1;
                })
            )
            .then(Commands.m_82127_("event")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82129_("id", IntegerArgumentType.integer(1, 50))
                    .executes(ctx -> {
                        ServerPlayer player = ctx.getSource().m_81375_();
                        int id = IntegerArgumentType.getInteger(ctx, "id");
                        ForgeEvents.triggerEvent(player, id);
                        return 1;
                    })
                )
            )
            .then(Commands.m_82127_("madness")
                .then(Commands.m_82127_("get")
                    .executes(ctx -> {
                        ServerPlayer player = ctx.getSource().m_81375_();
                        int val = StoryManager.getMadness(player);
                        ctx.getSource().m_288197_(() -> Component.m_237113_("§eMadness: " + val), false);
                        return 1;
                    })
                )
                .then(Commands.m_82127_("set")
                    .requires(source -> source.m_6761_(2))
                    .then(Commands.m_82129_("value", IntegerArgumentType.integer(0, 100))
                        .executes(ctx -> {
                            ServerPlayer player = ctx.getSource().m_81375_();
                            int val = IntegerArgumentType.getInteger(ctx, "value");
                            StoryManager.setMadness(player, val);
                            ctx.getSource().m_288197_(() -> Component.m_237113_("§eMadness set to " + val), false);
                            return 1;
                        })
                    )
                )
                .then(Commands.m_82127_("add")
                    .requires(source -> source.m_6761_(2))
                    .then(Commands.m_82129_("value", IntegerArgumentType.integer())
                        .executes(ctx -> {
                            ServerPlayer player = ctx.getSource().m_81375_();
                            int val = IntegerArgumentType.getInteger(ctx, "value");
                            StoryManager.addMadness(player, val);
                            ctx.getSource().m_288197_(() -> Component.m_237113_("§eAdded " + val + " to madness"), false);
                            return 1;
                        })
                    )
                )
            )
            .then(Commands.m_82127_("nightdim")
                .requires(source -> source.m_6761_(2))
                .executes(ctx -> {
                    ServerPlayer player = ctx.getSource().m_81375_();
                    ForgeEvents.triggerNightDim(player);
                    return 1;
                })
            )
        );

        // Alias
        dispatcher.register(Commands.m_82127_("iventmod")
            .redirect(dispatcher.getRoot().getChild("eventmod")));
    }
}
