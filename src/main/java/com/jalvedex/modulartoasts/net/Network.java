/*
 * Builds one Forge SimpleChannel, registers the notification packet on it, and wraps a
 * Notification in that packet to send to a single player. init must run before any send, because
 * the packet type only gets its id there.
 */
package com.jalvedex.modulartoasts.net;

import com.jalvedex.modulartoasts.ModularToasts;
import com.jalvedex.modulartoasts.api.Notification;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class Network {

    private static final String PROTOCOL = "1";

    private Network() {
    }

    /**
     * Each side reports and accepts only the exact PROTOCOL string, so a peer with any other value
     * is refused.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.ChannelBuilder
            .named(new ResourceLocation(ModularToasts.MODID, "main"))
            .networkProtocolVersion(() -> PROTOCOL)
            .clientAcceptedVersions(v -> PROTOCOL.equals(v))
            .serverAcceptedVersions(v -> PROTOCOL.equals(v))
            .simpleChannel();

    private static int index = 0;

    public static void init() {
        // index++ gives this registration id 0 and leaves index at 1.
        CHANNEL.messageBuilder(S2CNotificationPacket.class, index++)
                .encoder(S2CNotificationPacket::encode)
                .decoder(S2CNotificationPacket::decode)
                .consumerMainThread(S2CNotificationPacket::handle)
                .add();
    }

    public static void sendPacket(ServerPlayer player, S2CNotificationPacket packet) {
        // PacketDistributor.PLAYER sends only to the given player's connection.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
    }

    public static void sendNotification(ServerPlayer player, Notification notification) {
        sendPacket(player, new S2CNotificationPacket(notification));
    }

    private static void sendToPlayer(ServerPlayer player, Object packet) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
    }
}
