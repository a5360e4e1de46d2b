/*
 * Defines one key mapping that opens the notification log. register adds it during key mapping
 * registration, which ModularToastsClient forwards here. A client tick handler checks the mapping
 * at the end of each tick and, when m_90859_() returns true, opens a new log screen.
 */
package com.jalvedex.modulartoasts.client;

import com.jalvedex.modulartoasts.ModularToasts;
import com.jalvedex.modulartoasts.client.log.NotificationLogScreen;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public final class Keybinds {
    // 79 is the GLFW key code for O
    public static final KeyMapping OPEN_LOG = new KeyMapping(
            "key.modulartoasts.open_log",
            79,
            "key.categories.modulartoasts"
    );

    public static void register(RegisterKeyMappingsEvent e) {
        e.register(OPEN_LOG);
    }

    @Mod.EventBusSubscriber(modid = ModularToasts.MODID, value = Dist.CLIENT)
    public static class Events {
        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent e) {
            // Checking only at END keeps the key test to once per tick instead of twice.
            if (e.phase != TickEvent.Phase.END) return;

            if (OPEN_LOG.m_90859_()) {
                // Each time, a fresh NotificationLogScreen is passed to m_91152_, so no screen
                // instance is reused.
                Minecraft.m_91087_().m_91152_(new NotificationLogScreen());
            }
        }
    }
}
