/*
 * Static entry points for showing notifications. notify sends one notification to a single player
 * through Network. notifyAll calls notify for each ServerPlayer taken from the server.
 * notifyClient puts a notification straight into the local NotificationQueue, and only when
 * running on the client distribution.
 */
package com.jalvedex.modulartoasts.api;

import com.jalvedex.modulartoasts.client.overlay.NotificationQueue;
import com.jalvedex.modulartoasts.net.Network;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

public final class ModularToastsAPI {
    private ModularToastsAPI() {}

    public static void notify(ServerPlayer player, Notification notification) {
        Network.sendNotification(player, notification);
    }

    public static void notifyAll(MinecraftServer server, Notification notification) {
        for (ServerPlayer p : server.m_6846_().m_11314_()) {
            notify(p, notification);
        }
    }

    public static void notifyClient(Notification notification) {
        // The inner lambda is only built on the client, so NotificationQueue is never referenced
        // on a dedicated server.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> NotificationQueue.enqueue(notification));
    }
}
