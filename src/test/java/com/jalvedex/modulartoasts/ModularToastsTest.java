/*
 * Boots the game once and checks what start-up leaves in place: the network channel's name,
 * protocol version and accepted-version rules, a single HUD overlay, a single key mapping, the
 * toast that shows after the first tick, and the reply and packets of the test command.
 */
package com.jalvedex.modulartoasts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalvedex.modulartoasts.api.Notification;
import com.jalvedex.modulartoasts.client.Keybinds;
import com.jalvedex.modulartoasts.client.overlay.NotificationQueue;
import com.jalvedex.modulartoasts.net.Network;

import java.util.List;
import java.util.Set;

import net.minecraft.client.main.Main;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class ModularToastsTest {
    @Test
    void startSetsUpChannelCommandOverlayKeyAndStartupToast() throws Exception {
        Main game = Main.start();

        assertEquals(new ResourceLocation("modulartoasts", "main"), Network.CHANNEL.name);
        assertEquals("1", Network.CHANNEL.protocolVersion);
        // Both version predicates are checked in each direction: "1" must pass on client and
        // server, and "2" must fail on each, so neither side accepts any version.
        assertTrue(Network.CHANNEL.clientAcceptedVersions.test("1") && Network.CHANNEL.serverAcceptedVersions.test("1"));
        assertFalse(Network.CHANNEL.clientAcceptedVersions.test("2") || Network.CHANNEL.serverAcceptedVersions.test("2"));
        assertEquals(Set.of("modulartoasts_notifications"), game.overlays.overlays.keySet());
        assertEquals(List.of(Keybinds.OPEN_LOG), game.keys.mappings);

        // One tick moves the start-up toast from the queue into the active list, where it is the
        // first entry.
        game.tick();
        Notification startup = NotificationQueue.getActiveList().get(0).notification();
        assertEquals(List.of("Modular Toasts API", "Overlay is working!", "RPG style online"),
                List.of(startup.title(), startup.message(), startup.valueLine()));
        assertEquals(Items.f_42616_, startup.icon().m_41720_());

        // "mtoast all" answers with one feedback line, and each of its three toasts arrives as one
        // packet recorded on the player.
        assertEquals("feedback: Sent 3 test toasts.\n", game.command("mtoast all"));
        assertEquals(3, game.player.received.size());
    }
}
