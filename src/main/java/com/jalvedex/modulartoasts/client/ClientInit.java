/*
 * Client-side hooks. At setup it queues a sample notification through notifyClient so the overlay
 * shows something at once. It also registers an overlay drawn above all others, which turns the
 * mouse position into GUI coordinates and passes it to NotificationOverlay.render. A nested
 * Forge-bus subscriber advances NotificationQueue once per client tick. The first two methods are
 * reached through ModularToastsClient.
 */
package com.jalvedex.modulartoasts.client;

import com.jalvedex.modulartoasts.ModularToasts;
import com.jalvedex.modulartoasts.api.ModularToastsAPI;
import com.jalvedex.modulartoasts.api.NotificationTheme;
import com.jalvedex.modulartoasts.api.Notifications;
import com.jalvedex.modulartoasts.client.overlay.NotificationOverlay;
import com.jalvedex.modulartoasts.client.overlay.NotificationQueue;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

public final class ClientInit {

    public static void onClientSetup(FMLClientSetupEvent e) {
        // enqueueWork runs the lambda later on the main thread instead of the parallel setup
        // thread.
        e.enqueueWork(() -> ModularToastsAPI.notifyClient(
                Notifications.custom(
                        "Modular Toasts API",
                        "Overlay is working!",
                        "RPG style online",
                        new ItemStack(Items.f_42616_),
                        80,
                        NotificationTheme.rpgDefault(),
                        null,
                        false
                )
        ));
    }

    public static void registerOverlays(RegisterGuiOverlaysEvent e) {
        e.registerAboveAll("modulartoasts_notifications", (gui, g, partialTick, sw, sh) -> {
            Minecraft mc = Minecraft.m_91087_();
            // Scale raw window mouse coordinates to GUI coordinates
            int mx = (int) (mc.f_91067_.m_91589_() * sw / mc.m_91268_().m_85443_());
            int my = (int) (mc.f_91067_.m_91594_() * sh / mc.m_91268_().m_85444_());

            NotificationOverlay.render(g, partialTick, mx, my);
        });
    }

    /**
     * No bus is given, so this subscribes on the Forge event bus, where tick events fire.
     */
    @Mod.EventBusSubscriber(modid = ModularToasts.MODID, value = Dist.CLIENT)
    public static class ClientEvents {

        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent e) {
            // ClientTickEvent fires at both START and END of a tick. Keeping only END makes
            // clientTick run once per tick instead of twice.
            if (e.phase != TickEvent.Phase.END) return;
            NotificationQueue.clientTick();
        }
    }
}
