/*
 * Draws a centered, scrollable panel listing every entry of NotificationHistory as 30-pixel rows,
 * newest first because push inserts at index 0. Each row has an accent bar, an optional item icon,
 * a trimmed title and message line, and an optional value pill. scrollPx is the only state kept
 * across frames: the scroll handler lowers it and floors it at 0, and each render clamps it to the
 * current maximum before use. Hovering a row shows its full text as a tooltip, and a scrollbar
 * appears only when the rows overflow the list area.
 */
package com.jalvedex.modulartoasts.client.log;

import com.jalvedex.modulartoasts.api.Notification;
import com.jalvedex.modulartoasts.api.NotificationTheme;
import com.jalvedex.modulartoasts.client.ui.ToastDraw;
import com.jalvedex.modulartoasts.util.ColorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;

public class NotificationLogScreen extends Screen {
    private int scrollPx = 0;

    public NotificationLogScreen() {
        super(Component.m_237113_("Notification Log"));
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // Each unit of delta moves the list 18 pixels, and a positive delta scrolls toward the
        // top; the upper bound is applied in render, where the list height is known.
        scrollPx -= (int) (delta * 18.0);
        if (scrollPx < 0) scrollPx = 0;
        return true;
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(g);

        Minecraft mc = Minecraft.m_91087_();
        Font font = mc.f_91062_;
        NotificationTheme theme = NotificationTheme.rpgDefault();

        int sw = this.f_96543_;
        int sh = this.f_96544_;

        // The panel is capped at 520 by 320 and keeps a 20-pixel margin on smaller screens; a
        // 400-wide screen gives panelW 360 and x 20.
        int panelW = Math.min(520, sw - 40);
        int panelH = Math.min(320, sh - 40);
        int x = (sw - panelW) / 2;
        int y = (sh - panelH) / 2;

        float alpha = 1.0f;

        ToastDraw.drawRpgPanel(
                g,
                x, y,
                panelW, panelH,
                12,
                theme.backgroundARGB(),
                theme.outlineARGB(),
                theme.accentARGB(),
                alpha,
                0.15f,
                0.10f
        );

        g.m_280056_(font, "Notification Log", x + 16, y + 12, 0xFFFFFFFF, true);
        g.m_280056_(font, "Scroll • ESC to close", x + 16, y + 26, 0xFFB0B0B0, false);

        int listX = x + 14;
        int listY = y + 44;
        int listW = panelW - 28;
        int listH = panelH - 62;

        int listBg = ColorUtil.withAlpha(0xFF000000, 0.22f);
        ColorUtil.fillRounded(g, listX, listY, listW, listH, 10, listBg);

        List<Notification> items = NotificationHistory.list();

        int rowH = 30;
        int totalH = items.size() * rowH;
        // With 20 entries and a 320-high panel, totalH is 600 and listH 258, so maxScroll is 342;
        // when every row fits it is 0 and the list stays pinned at the top.
        int maxScroll = Math.max(0, totalH - listH);

        scrollPx = Mth.m_14045_(scrollPx, 0, maxScroll);

        g.m_280588_(listX, listY, listX + listW, listY + listH);

        // Rows are visited from startIndex, shifted up by the remainder: scrollPx 45 gives
        // startIndex 1 and yOffset -15, so row 1 starts 15 pixels above the list top and is cut
        // off by the bounds given to m_280588_.
        int startIndex = scrollPx / rowH;
        int yOffset = -(scrollPx % rowH);

        int hoverIndex = -1;

        for (int i = startIndex; i < items.size(); i++) {
            int ry = listY + yOffset + (i - startIndex) * rowH;
            // Rows after the first one starting below the list bottom are lower still, so the loop
            // can stop there.
            if (ry > listY + listH) break;
            if (ry + rowH < listY) continue;

            Notification n = items.get(i);

            boolean hover = mouseX >= listX && mouseX < listX + listW && mouseY >= ry && mouseY < ry + rowH;
            if (hover) hoverIndex = i;

            int accent = n.theme().accentARGB();
            int rowBase = ((i % 2) == 0)
                    ? ColorUtil.withAlpha(0xFF000000, 0.20f)
                    : ColorUtil.withAlpha(0xFF000000, 0.14f);

            int rowHover = ColorUtil.withAlpha(0xFFFFFFFF, 0.06f);

            g.m_280509_(listX + 8, ry + 2, listX + listW - 8, ry + rowH - 2, rowBase);
            if (hover) {
                g.m_280509_(listX + 8, ry + 2, listX + listW - 8, ry + rowH - 2, rowHover);
            }

            g.m_280509_(listX + 10, ry + 6, listX + 12, ry + rowH - 6, ColorUtil.withAlpha(accent, 0.85f));

            ItemStack icon = (n.icon() == null) ? ItemStack.f_41583_ : n.icon();

            int ixBox = listX + 18;
            int iyBox = ry + 3;

            if (!icon.m_41619_()) {
                ToastDraw.drawIconSocket(g, ixBox - 3, iyBox - 3, 30, accent, 1.0f, 0.12f);

                int itemX = ixBox + 4;
                int itemY = iyBox + 4;

                g.m_280480_(icon, itemX, itemY);
            }

            // Text starts after the icon socket when there is one, otherwise where the socket
            // would be, and the line leaves 120 pixels at the right for the value pill.
            int tx = listX + (icon.m_41619_() ? 18 : 54);
            int right = listX + listW - 16;

            String line1 = n.title() + " — " + n.message();
            line1 = trim(font, line1, right - tx - 120);
            g.m_280056_(font, line1, tx, ry + 8, 0xFFFFFFFF, false);

            if (n.valueLine() != null && !n.valueLine().isBlank()) {
                String val = trim(font, n.valueLine(), 110);
                int vw = font.m_92895_(val);
                int pillW = vw + 16;
                int pillH = 16;

                int pillX = right - pillW;
                int pillY = ry + 7;

                ToastDraw.drawValuePill(g, pillX, pillY, pillW, pillH, accent, 1.0f, 0.10f);
                g.m_280056_(font, val, pillX + 8, pillY + 4, 0xFFFFFFFF, true);
            }
        }

        g.m_280618_();

        // The tooltip is drawn after m_280618_ so it is not limited to the list bounds; rows never
        // overlap, so at most one row sets hoverIndex.
        if (hoverIndex >= 0 && hoverIndex < items.size()) {
            Notification n = items.get(hoverIndex);
            List<Component> lines = new ArrayList<>();
            lines.add(Component.m_237113_(n.title()));
            lines.add(Component.m_237113_(n.message()));
            if (n.valueLine() != null && !n.valueLine().isBlank()) {
                lines.add(Component.m_237113_(n.valueLine()));
            }
            g.m_280677_(font, lines, Optional.empty(), mouseX, mouseY);
        }

        if (maxScroll > 0) {
            int barX = listX + listW - 10;
            int barY = listY + 8;
            int barH = listH - 16;

            int track = ColorUtil.withAlpha(0xFF000000, 0.35f);
            int thumb = ColorUtil.withAlpha(theme.accentARGB(), 0.70f);
            int thumbHi = ColorUtil.withAlpha(0xFFFFFFFF, 0.10f);

            g.m_280509_(barX, barY, barX + 4, barY + barH, track);

            // The thumb height is the visible fraction of the track with an 18-pixel floor, and t
            // moves it over the rest; listH 258, barH 242 and totalH 600 give thumbH 104, and
            // scrollPx 171 puts it 69 pixels down.
            float t = (float) scrollPx / maxScroll;
            int thumbH = Mth.m_14045_((int) (barH * ((float) listH / Math.max(listH, totalH))), 18, barH);
            int thumbY = barY + (int) ((barH - thumbH) * t);

            g.m_280509_(barX, thumbY, barX + 4, thumbY + thumbH, thumb);
            g.m_280509_(barX, thumbY, barX + 4, thumbY + 1, thumbHi);
        }

        String footer = "Stored: " + NotificationHistory.size();
        int fw = font.m_92895_(footer);
        g.m_280056_(font, footer, x + panelW - 16 - fw, y + panelH - 16, 0xFFB0B0B0, false);

        // Called last so whatever the base Screen draws lands on top of the panel.
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }

    /**
     * Returns s unchanged when it fits, an empty string for a non-positive width, or else the
     * prefix font.m_92834_ keeps within maxW minus the width of the dots, followed by three dots.
     */
    private static String trim(Font font, String s, int maxW) {
        if (maxW <= 0) return "";
        if (font.m_92895_(s) <= maxW) return s;

        int dots = font.m_92895_("...");
        var fs = font.m_92834_(s, Math.max(0, maxW - dots));
        return fs + "...";
    }
}
