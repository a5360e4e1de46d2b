/*
 * Registers an "mtoast" command tree whose leaves build one or more notifications with the
 * Notifications factories and pass them to ModularToastsAPI.notify for the player who ran the
 * command. The class is never instantiated. Forge calls the static handler when commands are
 * registered, and each executes lambda runs on its own when its path is typed. The rightmode
 * branch sends no notification. It changes a static setting on NotificationOverlay and replies
 * with text.
 */
package com.jalvedex.modulartoasts.commands;

import com.jalvedex.modulartoasts.api.ModularToastsAPI;
import com.jalvedex.modulartoasts.api.Notifications;
import com.jalvedex.modulartoasts.client.overlay.NotificationOverlay;

import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Dev-only helper command for sending test toasts.
 */
@Mod.EventBusSubscriber
public final class ToastTestCommand {

    private ToastTestCommand() {
    }

    @SubscribeEvent
    public static void onRegister(RegisterCommandsEvent e) {
        // The requires predicate sits on the root node, so it guards every child. No subcommand
        // can be reached unless cs.m_6761_(2) holds for the source.
        e.getDispatcher().register(
                Commands.m_82127_("mtoast")
                        .requires(cs -> cs.m_6761_(2))

                        .then(Commands.m_82127_("custom").executes(ctx -> {
                            // Each leaf resolves its target the same way, taking the ServerPlayer
                            // that m_81375_ returns from the command source.
                            ServerPlayer p = ctx.getSource().m_81375_();

                            // The icon stack, 80 and the trailing null, null and false go straight
                            // to Notifications.custom. The other leaves use the shorter factories
                            // instead.
                            ModularToastsAPI.notify(p, Notifications.custom(
                                    "Custom",
                                    "Hello from Modular Toasts!",
                                    "Value line",
                                    new ItemStack(Items.f_42415_),
                                    80,
                                    null, null, false
                            ));

                            // Brigadier takes the returned int as the command result, and every
                            // leaf in this tree returns 1.
                            return 1;
                        }))

                        .then(Commands.m_82127_("auction").executes(ctx -> {
                            ServerPlayer p = ctx.getSource().m_81375_();
                            // A new stack is built on every run, so each notification carries its
                            // own icon instance.
                            ItemStack sold = new ItemStack(Items.f_42388_);
                            ModularToastsAPI.notify(p, Notifications.auctionSold(sold, 12_500L, "$", null));

                            return 1;
                        }))

                        .then(Commands.m_82127_("lootcrate").executes(ctx -> {
                            ServerPlayer p = ctx.getSource().m_81375_();
                            ModularToastsAPI.notify(p, Notifications.lootCrateSpawn("Supply Crate", null));

                            return 1;
                        }))

                        .then(Commands.m_82127_("skill").executes(ctx -> {
                            ServerPlayer p = ctx.getSource().m_81375_();
                            ModularToastsAPI.notify(p, Notifications.skillGain("Mining", 12, null));

                            return 1;
                        }))

                        .then(Commands.m_82127_("all").executes(ctx -> {
                            ServerPlayer p = ctx.getSource().m_81375_();

                            // These three calls send three separate notifications in this order,
                            // which matches the count in the feedback message below.
                            ModularToastsAPI.notify(p, Notifications.auctionSold(new ItemStack(Items.f_42616_), 3_400L, "$", null));
                            ModularToastsAPI.notify(p, Notifications.lootCrateSpawn("Supply Crate", null));
                            ModularToastsAPI.notify(p, Notifications.skillGain("Swords", 5, null));

                            ctx.getSource().m_288197_(() -> Component.m_237113_("Sent 3 test toasts."), false);
                            return 1;
                        }))

                        .then(Commands.m_82127_("spam").executes(ctx -> {
                            ServerPlayer p = ctx.getSource().m_81375_();
                            // The loop runs for i = 0 to 7. It sends eight skillGain notifications
                            // for the same skill, "Alchemy", back to back, with amounts 1 through
                            // 8.
                            for (int i = 0; i < 8; i++) {
                                ModularToastsAPI.notify(p, Notifications.skillGain("Alchemy", i + 1, null));
                            }
                            ctx.getSource().m_288197_(() -> Component.m_237113_("Spammed skill toasts (merge/cooldown test)."), false);

                            return 1;
                        }))

                        .then(Commands.m_82127_("rightmode")
                                .then(Commands.m_82127_("edge").executes(ctx -> {
                                    // This leaf sends no packet. It only sets the static mode, and
                                    // the reply text names the new value.
                                    NotificationOverlay.setRightAnchorMode(NotificationOverlay.RightAnchorMode.EDGE);

                                    ctx.getSource().m_288197_(() -> Component.m_237113_("Right anchor mode: EDGE (singleplayer/dev)"), false);
                                    return 1;
                                }))

                                .then(Commands.m_82127_("center").executes(ctx -> {
                                    NotificationOverlay.setRightAnchorMode(NotificationOverlay.RightAnchorMode.RIGHT_HALF_CENTER);

                                    ctx.getSource().m_288197_(() -> Component.m_237113_("Right anchor mode: RIGHT_HALF_CENTER (singleplayer/dev)"), false);
                                    return 1;
                                }))
                        )
        );
    }
}
