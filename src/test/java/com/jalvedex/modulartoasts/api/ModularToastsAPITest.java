/*
 * Checks that the public notify calls carry a Notification to players intact: every field survives
 * the packet, absent parts stay absent, the title cap is enforced, a broadcast reaches each listed
 * player once, and the client-only call queues only when the loader reports the client side. One
 * game is started for the whole class and shared by every test, so tests read the newest packet
 * rather than counting from zero.
 */
package com.jalvedex.modulartoasts.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalvedex.modulartoasts.client.overlay.NotificationQueue;
import com.jalvedex.modulartoasts.net.S2CNotificationPacket;

import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ModularToastsAPITest {
    static Main game;

    @BeforeAll
    static void start() throws Exception {
        game = Main.start();
    }

    /**
     * Takes the newest packet recorded for the player and casts it to S2CNotificationPacket; it
     * throws if the player has received nothing.
     */
    static Notification lastReceived(ServerPlayer player) {
        return ((S2CNotificationPacket) player.received.get(player.received.size() - 1)).notification();
    }

    @Test
    void notifySendsEveryFieldThroughThePacket() {
        Notification sent = new Notification(NotificationKind.WARNING, "Title", "Message", "Value",
                new ItemStack(Items.f_42415_, 3), 55, new NotificationTheme(1, 2, 3, 4, 5), SoundEvents.f_12513_, true,
                new NotificationDisplay(NotificationDisplay.Anchor.TOP_RIGHT, 5, 7, false));
        ModularToastsAPI.notify(game.player, sent);

        Notification got = lastReceived(game.player);
        // The icon is compared apart from the record, so the sent stack is put in place of the
        // received one for the whole-record check, and the received icon's item and count are then
        // checked on their own.
        assertEquals(sent, new Notification(got.kind(), got.title(), got.message(), got.valueLine(), sent.icon(),
                got.displayTicks(), got.theme(), got.sound(), got.mergeable(), got.display()));
        assertSame(Items.f_42415_, got.icon().m_41720_());
        assertEquals(3, got.icon().m_41613_());
    }

    @Test
    void absentValueIconAndSoundTravelAsAbsent() {
        // Null value, icon and sound go in; value and sound come back null, while the icon comes
        // back as a stack for which m_41619_ holds.
        ModularToastsAPI.notify(game.player, Notifications.custom("T", "M", null, null, 10, null, null, false));

        Notification got = lastReceived(game.player);
        assertEquals(null, got.valueLine());
        assertTrue(got.icon().m_41619_());
        assertEquals(null, got.sound());
    }

    @Test
    void aTitleTravelsUpToItsCapAndNoFurther() {
        // 256 characters is the longest title that passes; 257 makes notify throw
        // IllegalArgumentException instead of cutting the title short.
        ModularToastsAPI.notify(game.player, Notifications.customBuilder().title("x".repeat(256)).build());
        assertEquals(256, lastReceived(game.player).title().length());

        assertThrows(IllegalArgumentException.class,
                () -> ModularToastsAPI.notify(game.player, Notifications.customBuilder().title("x".repeat(257)).build()));
    }

    @Test
    void notifyAllSendsOneToEachPlayerInTheList() {
        // Two extra players are added to the server's list so the broadcast has several
        // recipients; the counts taken before let the check ignore packets from earlier tests.
        List<ServerPlayer> players = game.server.m_6846_().m_11314_();
        players.add(new ServerPlayer());
        players.add(new ServerPlayer());
        List<Integer> before = players.stream().map(p -> p.received.size()).toList();

        // lootCrateSpawn puts the crate name into "A ... has spawned!" as the message.
        ModularToastsAPI.notifyAll(game.server, Notifications.lootCrateSpawn("Crate", null));

        for (int i = 0; i < players.size(); i++) {
            assertEquals(before.get(i) + 1, players.get(i).received.size());
            assertEquals("A Crate has spawned!", lastReceived(players.get(i)).message());
        }
    }

    @Test
    void notifyClientQueuesOnTheClientOnly() {
        // FMLEnvironment.dist is switched by hand: the first call runs as a dedicated server and
        // must queue nothing, the second runs as the client and must show after a tick. It ends
        // set to CLIENT so later tests in the shared game still see the client side.
        FMLEnvironment.dist = Dist.DEDICATED_SERVER;
        ModularToastsAPI.notifyClient(Notifications.customBuilder().title("On server").build());
        FMLEnvironment.dist = Dist.CLIENT;
        ModularToastsAPI.notifyClient(Notifications.tiered(NotificationKind.INFO, ToastTier.LEGENDARY, "On client", "", null, null, null, false));
        game.tick();

        List<String> shown = NotificationQueue.getActiveList().stream().map(a -> a.notification().title()).toList();
        assertTrue(shown.contains("On client"), shown.toString());
        assertTrue(!shown.contains("On server"), shown.toString());
    }
}
