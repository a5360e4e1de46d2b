/*
 * Writes a Notification field by field for the server-to-client channel, rebuilds it on receipt,
 * and queues it for the client. encode and decode must handle the same fields in the same order,
 * because nothing in the stream labels them. Each optional part is a boolean presence flag
 * followed by the value only when the flag is true.
 */
package com.jalvedex.modulartoasts.net;

import com.jalvedex.modulartoasts.api.Notification;
import com.jalvedex.modulartoasts.api.NotificationDisplay;
import com.jalvedex.modulartoasts.api.NotificationKind;
import com.jalvedex.modulartoasts.api.NotificationTheme;
import com.jalvedex.modulartoasts.client.overlay.NotificationQueue;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

import org.jetbrains.annotations.Nullable;

public record S2CNotificationPacket(Notification notification) {

    public static void encode(S2CNotificationPacket pkt, FriendlyByteBuf buf) {
        Notification n = pkt.notification();

        // Enums travel as ordinals. NotificationKind and NotificationDisplay.Anchor must list
        // their constants in the same order on both ends, or decode picks the wrong constant or
        // indexes past the array.
        buf.m_130130_(n.kind().ordinal());
        // The caps 256, 512 and 128 are repeated in decode, and each pair must stay equal.
        buf.m_130072_(n.title(), 256);
        buf.m_130072_(n.message(), 512);

        buf.writeBoolean(n.valueLine() != null);
        if (n.valueLine() != null) {
            buf.m_130072_(n.valueLine(), 128);
        }

        // A null icon and one whose m_41619_() is true are both sent as absent, so decode gives
        // ItemStack.f_41583_ for either case.
        boolean hasIcon = n.icon() != null && !n.icon().m_41619_();
        buf.writeBoolean(hasIcon);
        if (hasIcon) {
            buf.m_130055_(n.icon());
        }

        buf.m_130130_(n.displayTicks());

        // Theme
        NotificationTheme t = n.theme();
        // The five colours go out as accent, background, title, text, outline. Decode feeds its
        // five readInt calls, which Java evaluates left to right, straight into the
        // NotificationTheme constructor, so the constructor's parameters must follow this same
        // order.
        buf.writeInt(t.accentARGB());
        buf.writeInt(t.backgroundARGB());
        buf.writeInt(t.titleARGB());
        buf.writeInt(t.textARGB());
        buf.writeInt(t.outlineARGB());

        // Sound (nullable)
        buf.writeBoolean(n.sound() != null);
        if (n.sound() != null) {
            // The sound is sent as the registry id that m_7981_ returns, and decode looks it back
            // up with m_7745_.
            ResourceLocation id = BuiltInRegistries.f_256894_.m_7981_(n.sound());
            buf.m_130085_(id);
        }

        // Merge
        buf.writeBoolean(n.mergeable());

        // Display settings
        NotificationDisplay d = n.display();
        buf.m_130130_(d.anchor().ordinal());
        buf.m_130130_(d.maxVisible());
        buf.m_130130_(d.priority());
        buf.writeBoolean(d.stack());
    }

    public static S2CNotificationPacket decode(FriendlyByteBuf buf) {
        NotificationKind kind = NotificationKind.values()[buf.m_130242_()];
        String title = buf.m_130136_(256);
        String message = buf.m_130136_(512);

        String valueLine = null;
        if (buf.readBoolean()) {
            valueLine = buf.m_130136_(128);
        }

        // This default stays in place when the presence flag read next is false.
        ItemStack icon = ItemStack.f_41583_;
        boolean hasIcon = buf.readBoolean();
        if (hasIcon) {
            icon = buf.m_130267_();
        }

        int displayTicks = buf.m_130242_();

        // Theme
        NotificationTheme theme = new NotificationTheme(
                buf.readInt(),
                buf.readInt(),
                buf.readInt(),
                buf.readInt(),
                buf.readInt()
        );

        // Sound (nullable)
        @Nullable SoundEvent sound = null;
        boolean hasSound = buf.readBoolean();
        if (hasSound) {
            ResourceLocation id = buf.m_130281_();
            sound = BuiltInRegistries.f_256894_.m_7745_(id);
        }

        // Merge
        boolean mergeable = buf.readBoolean();

        // Display
        NotificationDisplay.Anchor anchor = NotificationDisplay.Anchor.values()[buf.m_130242_()];
        int maxVisible = buf.m_130242_();
        int priority = buf.m_130242_();
        boolean stack = buf.readBoolean();
        NotificationDisplay display = new NotificationDisplay(anchor, maxVisible, priority, stack);

        Notification n = new Notification(kind, title, message, valueLine, icon, displayTicks, theme, sound, mergeable, display);
        return new S2CNotificationPacket(n);
    }

    public static void handle(S2CNotificationPacket pkt, Supplier<NetworkEvent.Context> ctx) {
        // enqueueWork defers the work to the main thread. DistExecutor then runs
        // NotificationQueue.enqueue only on the client dist, so other dists never reach the client
        // queue.
        ctx.get().enqueueWork(() ->
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () ->
                        () -> NotificationQueue.enqueue(pkt.notification())
                )
        );
        // The packet is marked handled here, right after scheduling, before the queued work has
        // run.
        ctx.get().setPacketHandled(true);
    }
}
