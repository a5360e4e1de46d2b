/*
 * Runs the mtoast command through the shared game and checks what each subcommand sends to the
 * player, what reaches the HUD and the history, who may run it, and how rightmode moves top-right
 * toasts. Before each test the HUD is drained with a thousand ticks and the history cleared, and
 * packet counts are taken before a command so that only its own packets are read.
 */
package com.jalvedex.modulartoasts.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalvedex.modulartoasts.api.ModularToastsAPI;
import com.jalvedex.modulartoasts.api.Notification;
import com.jalvedex.modulartoasts.api.NotificationDisplay;
import com.jalvedex.modulartoasts.api.Notifications;
import com.jalvedex.modulartoasts.client.log.NotificationHistory;
import com.jalvedex.modulartoasts.net.S2CNotificationPacket;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.main.Main;
import net.minecraft.commands.CommandSourceStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ToastTestCommandTest {
    static Main game;

    @BeforeAll
    static void start() throws Exception {
        game = Main.start();
    }

    @BeforeEach
    void emptyHud() {
        for (int i = 0; i < 1000; i++) game.tick();
        NotificationHistory.clear();
    }

    /**
     * Titles of the packets received from index from onward, in arrival order.
     */
    static List<String> receivedTitles(int from) {
        return game.player.received.subList(from, game.player.received.size()).stream()
                .map(p -> ((S2CNotificationPacket) p).notification().title()).toList();
    }

    @Test
    void eachTestToastTravelsToThePlayerAndShowsOnTheHud() {
        int before = game.player.received.size();
        // game.play returns console text; the frame after twelve ticks gives each drawn string
        // after a space and ending its line, which is how shown text is matched.
        String answer = game.play("/mtoast all");
        String frame = game.play("tick 12");
        assertTrue(answer.startsWith("feedback: Sent 3 test toasts.\n"), answer);
        assertEquals(List.of("Auction House", "World Event", "Skill Up!"), receivedTitles(before));
        for (String shown : List.of("World Event", "A Supply Crate has spawned!", "Auction House", "Sold: Emerald", "$3,400")) {
            assertTrue(frame.contains(" " + shown + "\n"), frame);
        }

        before = game.player.received.size();
        // Each single subcommand sends one toast and gives no feedback text.
        for (String sub : List.of("custom", "auction", "lootcrate", "skill")) assertEquals("", game.command("mtoast " + sub));
        assertEquals(List.of("Custom", "Auction House", "World Event", "Skill Up!"), receivedTitles(before));
    }

    @Test
    void spamSendsEightAndTheCooldownLetsTheFirstThrough() {
        int before = game.player.received.size();
        // All eight spam packets arrive, but only the first, Level 1, reaches the history; the
        // rest fall inside the SKILL_GAIN cooldown.
        assertEquals("feedback: Spammed skill toasts (merge/cooldown test).\n", game.command("mtoast spam"));

        assertEquals(8, game.player.received.size() - before);
        List<Notification> kept = NotificationHistory.list();
        assertEquals(1, kept.size());
        assertEquals("Level 1", kept.get(0).valueLine());
    }

    @Test
    void onlyLevelTwoWithAPlayerMayRunIt() throws Exception {
        // Permission level 1 is refused, level 2 without a player fails with the message below,
        // and level 2 with a player succeeds and returns 1.
        assertThrows(CommandSyntaxException.class, () -> game.commands.execute("mtoast custom", new CommandSourceStack(1, game.player)));
        CommandSyntaxException noPlayer = assertThrows(CommandSyntaxException.class,
                () -> game.commands.execute("mtoast custom", new CommandSourceStack(2, null)));
        assertEquals("A player is required to run this command here", noPlayer.getMessage());
        assertEquals(1, game.commands.execute("mtoast custom", new CommandSourceStack(2, game.player)));
    }

    @Test
    void rightmodePlacesTopRightToastsAtTheEdgeOrCentredOnThreeQuarters() {
        // A TOP_RIGHT toast titled "Right" is shown first so both modes are measured on the same
        // toast.
        ModularToastsAPI.notify(game.player, Notifications.customBuilder().title("Right")
                .display(NotificationDisplay.Anchor.TOP_RIGHT, 3, 0, true).build());
        for (int i = 0; i < 12; i++) game.tick();

        // The toast is 272 wide and its title starts 22 px in.
        assertEquals("feedback: Right anchor mode: RIGHT_HALF_CENTER (singleplayer/dev)\n", game.command("mtoast rightmode center"));
        // Centre mode centres the toast on three quarters of the 854 px width: 640 - 136 + 22 =
        // 526.
        assertEquals(854 * 3 / 4 - 272 / 2 + 22, titleX());
        assertEquals("feedback: Right anchor mode: EDGE (singleplayer/dev)\n", game.command("mtoast rightmode edge"));
        // Edge mode keeps a 6 px margin from the right edge: 854 - 272 - 6 + 22 = 598.
        assertEquals(854 - 272 - 6 + 22, titleX());
    }

    /**
     * x of the first drawn "Right" text in a fresh frame; throws if it was not drawn.
     */
    static int titleX() {
        return game.render().drawn.stream().filter(d -> d.text().equals("Right")).mapToInt(GuiGraphics.Drawn::x0).findFirst().orElseThrow();
    }
}
