/*
 * Renders the HUD overlay through the shared game and checks where a toast's text, icon, value
 * pill and tooltip are drawn, how several toasts stack and fade, which tier effects each priority
 * turns on, and that the rounded fill helper paints each pixel once. A thousand ticks before each
 * test let earlier toasts expire so each frame starts empty, and twelve ticks after sending take a
 * toast past its fade-in before its frame is read.
 */
package com.jalvedex.modulartoasts.client.overlay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalvedex.modulartoasts.api.ModularToastsAPI;
import com.jalvedex.modulartoasts.api.Notification;
import com.jalvedex.modulartoasts.api.NotificationDisplay;
import com.jalvedex.modulartoasts.api.NotificationKind;
import com.jalvedex.modulartoasts.api.NotificationTheme;
import com.jalvedex.modulartoasts.client.ui.TierFX;
import com.jalvedex.modulartoasts.util.ColorUtil;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.main.Main;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class NotificationOverlayTest {
    static Main game;

    @BeforeAll
    static void start() throws Exception {
        game = Main.start();
    }

    @BeforeEach
    void emptyHud() {
        for (int i = 0; i < 1000; i++) game.tick();
    }

    /**
     * Draw calls of one kind from a fresh frame, in the order they were drawn.
     */
    static List<GuiGraphics.Drawn> drawn(String kind) {
        return game.render().drawn.stream().filter(d -> d.kind().equals(kind)).toList();
    }

    /**
     * A top-centre toast with three visible slots, stacking on, no value, an empty icon and no
     * sound, at the given priority.
     */
    static Notification toast(NotificationKind kind, String title, String message, int priority) {
        return new Notification(kind, title, message, null, ItemStack.f_41583_, 80, NotificationTheme.rpgDefault(), null,
                false, new NotificationDisplay(NotificationDisplay.Anchor.TOP_CENTER, 3, priority, true));
    }

    @Test
    void aShownToastIsDrawnTopCentreWithIconTextValuePillAndTooltip() {
        game.command("mtoast custom");
        for (int i = 0; i < 12; i++) game.tick();

        // "Hello from Modular Toasts!" and its value line make the toast 320 wide: x is (854 - 320) / 2.
        // The message wraps beside the room kept for the pill, and the third line makes it 58 high.
        assertEquals(List.of("322,16 Custom", "322,28 Hello from Modular", "322,38 Toasts!", "507,19 Value line"),
                drawn("text").stream().map(d -> d.x0() + "," + d.y0() + " " + d.text()).toList());
        // The 16 px icon at y 27 is centred on the toast, which runs from y 6 to 64.
        GuiGraphics.Drawn item = drawn("item").get(0);
        assertEquals("291,27 Diamond", item.x0() + "," + item.y0() + " " + item.text());
        // The background fill ends at y 64, the toast's top of 6 plus its 58 px height.
        assertTrue(drawn("fill").stream().anyMatch(f -> f.x0() == 267 && f.y1() == 6 + 58 && f.argb() == 0xCC0B0F14));
        assertTrue(drawn("tooltip").isEmpty());

        // Moving the mouse onto the icon shows the item name as a tooltip; the mouse goes back to
        // 0,0 so later tests in the shared game draw none.
        game.play("mouse 290 25");
        assertEquals("Diamond", drawn("tooltip").get(0).text());
        game.play("mouse 0 0");
    }

    @Test
    void toastsStackBelowTheOneAboveEachWrappedToTwoLinesAndFainterFurtherDown() {
        String words = "many words that go on and on ".repeat(8);
        ModularToastsAPI.notify(game.player, toast(NotificationKind.INFO, "Tall " + words, "Body " + words, 0));
        ModularToastsAPI.notify(game.player, toast(NotificationKind.WARNING, "Short", "Below", 0));
        for (int i = 0; i < 12; i++) game.tick();

        List<GuiGraphics.Drawn> texts = drawn("text");
        // The tall toast's title and body each wrap to two lines, at 16 and 26 and at 38 and 48;
        // the second toast's text starts at 91, and its alpha is 0xE5 instead of 0xFF because it
        // sits one place further down.
        assertEquals(List.of(16, 26, 38, 48, 91, 103), texts.stream().map(GuiGraphics.Drawn::y0).toList());
        assertTrue(texts.get(0).text().startsWith("Tall") && texts.get(2).text().startsWith("Body"));
        assertEquals("Short", texts.get(4).text());
        assertEquals(0xFF, texts.get(0).argb() >>> 24);
        assertEquals(0xE5, texts.get(4).argb() >>> 24);
    }

    @Test
    void tierEffectsFollowPriority() {
        // gameTime is fixed so the animated effects give repeatable values.
        Minecraft.m_91087_().f_91073_.gameTime = 100;
        Notification plain = toast(NotificationKind.INFO, "T", "M", 0);
        Notification rare = toast(NotificationKind.INFO, "T", "M", 2);
        Notification epic = toast(NotificationKind.INFO, "T", "M", 6);
        Notification legendary = toast(NotificationKind.INFO, "T", "M", 10);

        // Priority 0 has no pulse or bob; 2 adds them but no sparkle; 6 adds sparkle but no sweep,
        // which returns -1; 10 sweeps, and at time 100 it is 28/72 through its cycle, since 100
        // mod 72 is 28.
        assertEquals(0f, TierFX.pulse(plain, 0f));
        assertEquals(0f, TierFX.bob(plain, 0f));
        assertTrue(TierFX.pulse(rare, 0f) > 0f && TierFX.bob(rare, 0f) != 0f);
        assertEquals(0f, TierFX.sparkle(rare, 0f));
        assertTrue(TierFX.sparkle(epic, 0f) > 0f);
        assertEquals(-1f, TierFX.sweepPhase(epic, 0f));
        assertEquals(28f / 72f, TierFX.sweepPhase(legendary, 0f), 1e-6);
    }

    @Test
    void aRoundedFillCoversEachPixelOnce() {
        GuiGraphics g = new GuiGraphics();
        // The fill is built from several rectangles; counting how often each pixel of the 40 x 30
        // box is covered shows they neither overlap, which would blend the translucent colour
        // twice, nor leave gaps.
        ColorUtil.fillRounded(g, 0, 0, 40, 30, 12, 0xCC000000);

        int[][] times = new int[40][30];
        for (GuiGraphics.Drawn f : g.drawn) {
            for (int x = f.x0(); x < f.x1(); x++) for (int y = f.y0(); y < f.y1(); y++) times[x][y]++;
        }
        for (int x = 0; x < 40; x++) for (int y = 0; y < 30; y++) assertEquals(1, times[x][y], x + "," + y);
    }
}
