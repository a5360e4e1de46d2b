/*
 * Subscribes to the mod event bus on the client only and forwards three lifecycle events: client
 * setup and overlay registration go to ClientInit, and key mapping registration goes to Keybinds.
 * Those target methods have no @SubscribeEvent of their own, so the annotations here supply their
 * subscriptions.
 */
package com.jalvedex.modulartoasts.client;

import com.jalvedex.modulartoasts.ModularToasts;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * The MOD bus is required because setup, overlay and key mapping registration events fire there,
 * unlike the tick events that ClientInit and Keybinds take from the Forge bus.
 */
@Mod.EventBusSubscriber(modid = ModularToasts.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ModularToastsClient {
    private ModularToastsClient() {}

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        ClientInit.onClientSetup(event);
    }

    @SubscribeEvent
    public static void registerOverlays(RegisterGuiOverlaysEvent event) {
        ClientInit.registerOverlays(event);
    }

    @SubscribeEvent
    public static void registerKeybinds(RegisterKeyMappingsEvent event) {
        Keybinds.register(event);
    }
}
