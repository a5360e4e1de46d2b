/*
 * Tests the notification log: the key that opens its screen, the NotificationHistory behind it,
 * and the screen's scrolling list. Every test starts from an empty history with any open screen
 * closed by escape. The screen reads the history as it renders, so entries pushed while it is open
 * show up in the next frame; rows are found by their drawn text and the scrollbar by a fill at a
 * fixed column.
 */
package com.jalvedex.modulartoasts.client.log;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalvedex.modulartoasts.api.Notification;
import com.jalvedex.modulartoasts.api.Notifications;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class NotificationLogTest {
    static Main game;
    /**
     * The client instance, used to read the open screen and to set the level's gameTime.
     */
    static final Minecraft MC = Minecraft.m_91087_();
    // The log panel is 520 x 320, centred on the 854 x 480 GUI; its list starts at (181, 124).
    static final int LIST_Y = 124;

    @BeforeAll
    static void start() throws Exception {
        game = Main.start();
    }

    @BeforeEach
    void emptyLog() {
        NotificationHistory.clear();
        // Escape closes a log screen that an earlier test in the shared game left open.
        game.play("esc");
    }

    static Notification entry(int i) {
        return Notifications.customBuilder().title("Entry " + i).message("message " + i).value("v" + i).build();
    }

    /**
     * Rows are drawn as "title — message", so matching that prefix gives a row's top y, or -1 when
     * no such row was drawn.
     */
    static int rowY(String title) {
        return game.render().drawn.stream().filter(d -> d.text().startsWith(title + " — "))
                .mapToInt(GuiGraphics.Drawn::y0).findFirst().orElse(-1);
    }

    /**
     * The scrollbar is recognised as a fill running exactly from x 663 to x 667.
     */
    static boolean hasScrollbar() {
        return game.render().drawn.stream().anyMatch(d -> d.kind().equals("fill") && d.x0() == 663 && d.x1() == 667);
    }

    @Test
    void theOKeyOpensTheLogWithARowPerEntryNewestFirst() throws Exception {
        game.command("mtoast all");
        // Key code 79 is the O key; one tick later the screen is open and the returned frame text
        // lists its rows.
        game.play("key 79");
        String log = game.play("tick 1");

        assertInstanceOf(NotificationLogScreen.class, MC.f_91080_);
        // Each row line is cut after the first space that follows '#', keeping only "title —
        // message".
        List<String> rows = log.lines().filter(l -> l.contains(" — ")).map(l -> l.substring(l.indexOf(' ', l.indexOf('#')) + 1)).toList();
        assertEquals(List.of("Skill Up! — Swords", "World Event — A Supply Crate has spawned!", "Auction House — Sold: Emerald"), rows);
        assertTrue(log.contains(" Stored: 3\n"), log);
        // The key and its category are shown through these translation keys, so both must appear
        // in the English language file.
        try (InputStream lang = getClass().getResourceAsStream("/assets/modulartoasts/lang/en_us.json")) {
            String names = new String(lang.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(names.contains("\"key.modulartoasts.open_log\"") && names.contains("\"key.categories.modulartoasts\""));
        }
    }

    @Test
    void historyKeepsTheNewest200AndDropsARepeatWithinTwoTicks() {
        // 201 pushes go past the cap of 200: the oldest, Entry 0, is dropped, leaving Entry 200
        // first and Entry 1 last.
        for (int i = 0; i < 201; i++) NotificationHistory.push(entry(i));
        assertEquals(200, NotificationHistory.size());
        assertEquals("Entry 200", NotificationHistory.list().get(0).title());
        assertEquals("Entry 1", NotificationHistory.list().get(199).title());

        NotificationHistory.clear();
        // Repeats are judged by the client level's gameTime: the same entry two ticks later is
        // dropped, three ticks later it is kept.
        long t = MC.f_91073_.gameTime;
        NotificationHistory.push(entry(0));
        MC.f_91073_.gameTime = t + 2;
        NotificationHistory.push(entry(0));
        assertEquals(1, NotificationHistory.size());
        MC.f_91073_.gameTime = t + 3;
        NotificationHistory.push(entry(0));
        assertEquals(2, NotificationHistory.size());
    }

    @Test
    void theWheelScrollsWithinTheListWithAScrollbarAndRowTooltips() {
        for (int i = 0; i < 4; i++) NotificationHistory.push(entry(i));
        // Four 30 px rows fit in the list, so no scrollbar is drawn.
        MC.m_91152_(new NotificationLogScreen());
        assertFalse(hasScrollbar());

        for (int i = 4; i < 20; i++) NotificationHistory.push(entry(i));
        assertTrue(hasScrollbar());
        // Newest first puts Entry 18 second, one 30 px row below the list top plus its 8 px
        // padding.
        assertEquals(LIST_Y + 8 + 30, rowY("Entry 18"));
        // One wheel step down moves the rows up 18 px; scrolling back up past the start stops at
        // an offset of zero.
        game.play("scroll -1");
        assertEquals(LIST_Y + 8 + 30 - 18, rowY("Entry 18"));
        game.play("scroll 5");
        assertEquals(LIST_Y + 8 + 30, rowY("Entry 18"));
        // 20 rows of 30 px in a list 258 px high scroll at most 342 px.
        game.play("scroll -100");
        // Entry 0 is the last row, at index 19, so after scrolling to the end it sits 342 px above
        // its unscrolled position.
        assertEquals(LIST_Y + 8 + 19 * 30 - 342, rowY("Entry 0"));

        // Hovering that row's top edge shows a tooltip joining title, message and value with " |
        // ".
        String hovered = game.play("mouse 300 " + (LIST_Y + 8 + 19 * 30 - 342));
        assertTrue(hovered.contains(" Entry 0 | message 0 | v0\n"), hovered);
    }
}
