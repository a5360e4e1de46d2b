/*
 * Draws the active notifications from NotificationQueue each frame as a vertical stack of toasts,
 * starting 6 pixels from the top, each placed below the full height of the one before. Horizontal
 * placement comes from the display anchor and the shared rightAnchorMode. Width comes from the
 * text widths, and height from how many wrapped title and message lines there are. Each toast is
 * drawn inside a pushed pose that scales it about its center, with alpha, slide and bob taken from
 * its ActiveNotification and TierFX. Toasts further down the list are dimmer and slightly smaller.
 */
package com.jalvedex.modulartoasts.client.overlay;

import com.jalvedex.modulartoasts.api.Notification;
import com.jalvedex.modulartoasts.api.NotificationDisplay;
import com.jalvedex.modulartoasts.api.NotificationTheme;
import com.jalvedex.modulartoasts.client.ui.TierFX;
import com.jalvedex.modulartoasts.client.ui.ToastDraw;
import com.jalvedex.modulartoasts.util.ColorUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;

public final class NotificationOverlay {
    private static final int BASE_H = 48;
    private static final int PAD_X = 12;
    private static final int PAD_Y = 10;
    private static final int ICON = 24;
    private static final int GAP = 9;

    private static final int BASE_Y = 6;
    private static final int STACK_GAP_Y = 7;

    public enum RightAnchorMode {
        EDGE,
        RIGHT_HALF_CENTER
    }

    /**
     * Volatile so a mode set from another thread is seen by the next render; a null mode falls
     * back to EDGE.
     */
    private static volatile RightAnchorMode rightAnchorMode = RightAnchorMode.EDGE;

    public static void setRightAnchorMode(RightAnchorMode mode) {
        rightAnchorMode = (mode == null) ? RightAnchorMode.EDGE : mode;
    }

    public static RightAnchorMode getRightAnchorMode() {
        return rightAnchorMode;
    }

    public static void render(GuiGraphics g, float partialTick, int mouseX, int mouseY) {
        List<ActiveNotification> actives = NotificationQueue.getActiveList();
        if (actives.isEmpty()) return;

        Minecraft mc = Minecraft.m_91087_();
        Font font = mc.f_91062_;

        int sw = mc.m_91268_().m_85445_();
        int nextY = BASE_Y;

        for (int i = 0; i < actives.size(); i++) {
            ActiveNotification active = actives.get(i);
            Notification n = active.notification();
            NotificationTheme t = n.theme();

            int width = computeWidth(font, n);

            NotificationDisplay.Anchor anchor = n.display().anchor();
            int x;

            // TOP_RIGHT either sits 6 pixels from the right edge or centers on three quarters of
            // the screen width, and any other anchor centers on the screen; with sw 480 and width
            // 272, EDGE gives x 202 and RIGHT_HALF_CENTER gives 224.
            if (anchor == NotificationDisplay.Anchor.TOP_RIGHT) {
                if (rightAnchorMode == RightAnchorMode.RIGHT_HALF_CENTER) {
                    int rightHalfCenterX = (int) (sw * 0.75f);
                    x = rightHalfCenterX - (width / 2);
                } else {
                    x = sw - width - 6;
                }
            } else {
                x = (sw - width) / 2;
            }

            float slide = active.slideProgress();
            float alpha = active.visibleAlpha();

            // Each step down the stack removes a tenth of the alpha and shrinks the scale
            // slightly: i 3 gives depth 0.7 and scale 0.9955. From i 10 on depth is zero or below,
            // so alpha is clamped to 0.
            float depth = 1.0f - (i * 0.10f);
            alpha = Mth.m_14036_(alpha * depth, 0.0f, 1.0f);

            float scale = Mth.m_14036_(0.985f + (depth * 0.015f), 0.970f, 1.000f);

            float pulse = TierFX.pulse(n, partialTick);
            float sparkle = TierFX.sparkle(n, partialTick);
            float bob = TierFX.bob(n, partialTick);

            ItemStack icon = (n.icon() == null) ? ItemStack.f_41583_ : n.icon();

            // Text starts 55 pixels into the toast with an icon and 22 without, and 122 pixels are
            // kept free at the right for the value pill.
            int textLeftBase = x + PAD_X + (icon.m_41619_() ? 0 : (ICON + GAP)) + 10;
            int textRight = x + width - PAD_X;

            boolean hasValue = (n.valueLine() != null && !n.valueLine().isBlank());
            int reservedRight = hasValue ? 122 : 0;

            // When no width is left, wrap returns no lines and only the panel, icon and pill are
            // drawn.
            int maxTextW = Math.max(0, textRight - reservedRight - textLeftBase);

            List<FormattedCharSequence> titleLines = wrap(font, n.title(), maxTextW, 2);
            List<FormattedCharSequence> msgLines = wrap(font, n.message(), maxTextW, 2);

            int lines = titleLines.size() + msgLines.size();
            // Each wrapped line past two adds 10 pixels; with at most two title and two message
            // lines the height is 48 to 68, so four lines give exactly 68.
            int dynH = BASE_H + Math.max(0, lines - 2) * 10;
            int height = Mth.m_14045_(dynH, BASE_H, 68);

            // Slides from just above the screen (-height - 2) to the stacked slot, STACK_GAP_Y below
            // the toast above. For example, i 1 below a toast of height 48 targets y 61.
            int yTarget = nextY;
            // The slot advances by the full height even while this toast is still sliding in, so
            // the toasts below keep their place.
            nextY += height + STACK_GAP_Y;
            int y = (int) Mth.m_14179_(slide, (-height - 2), yTarget);
            y += (int) bob;

            int bg = t.backgroundARGB();
            int outline = t.outlineARGB();
            int accent = t.accentARGB();

            // Push, translate to the center, scale and translate back so the scale is about the
            // toast's center; everything before the matching m_85849_ is scaled, and the two calls
            // must stay paired.
            PoseStack ps = g.m_280168_();
            ps.m_85836_();

            float cx = x + width / 2.0f;
            float cy = y + height / 2.0f;
            ps.m_252880_(cx, cy, 0.0f);
            ps.m_85841_(scale, scale, 1.0f);
            ps.m_252880_(-cx, -cy, 0.0f);

            ToastDraw.drawRpgPanel(g, x, y, width, height, 12, bg, outline, accent, alpha, pulse, sparkle);

            float phase = TierFX.sweepPhase(n, partialTick);
            // A negative phase means no sweep this frame.
            if (phase >= 0.0f) {
                ToastDraw.shineSweep(
                        g,
                        x + 14, y + 4,
                        width - 28, height - 8,
                        0xFFFFFFFF,
                        alpha,
                        phase
                );
            }

            int iconBoxX = x + PAD_X + 8;
            int iconBoxY = y + ((height - ICON) / 2);

            if (!icon.m_41619_()) {
                ToastDraw.drawIconSocket(g, iconBoxX - 3, iconBoxY - 3, ICON + 6, accent, alpha, pulse);

                int ITEM = 16;
                // Centers the 16-pixel item in the 24-pixel socket, 4 pixels in from each side.
                int itemX = iconBoxX + (ICON - ITEM) / 2;
                int itemY = iconBoxY + (ICON - ITEM) / 2;

                g.m_280480_(icon, itemX, itemY);
                g.m_280370_(font, icon, itemX, itemY);
            }

            int titleColor = ColorUtil.withAlpha(t.titleARGB(), alpha);
            int textColor = ColorUtil.withAlpha(t.textARGB(), alpha);

            int ty = y + PAD_Y;
            int lineH = 10;

            for (var seq : titleLines) {
                g.m_280649_(font, seq, textLeftBase, ty, titleColor, true);
                ty += lineH;
            }

            ty += 2;

            for (var seq : msgLines) {
                g.m_280649_(font, seq, textLeftBase, ty, textColor, true);
                ty += lineH;
            }

            if (hasValue) {
                String v = trimToWidth(font, n.valueLine(), 110);
                int vw = font.m_92895_(v);
                int pillW = vw + 16;
                int pillH = 16;
                int pillX = x + width - PAD_X - pillW;
                int pillY = y + PAD_Y - 1;

                ToastDraw.drawValuePill(g, pillX, pillY, pillW, pillH, accent, alpha, pulse);
                g.m_280056_(font, v, pillX + 8, pillY + 4, ColorUtil.withAlpha(0xFFFFFFFF, alpha), true);
            }

            ps.m_85849_();

            // The hover test runs after the pose is popped, uses the unscaled socket bounds, and
            // runs only when mc.f_91074_ is non-null.
            if (!icon.m_41619_() && mc.f_91074_ != null) {
                int hoverX0 = iconBoxX - 3;
                int hoverY0 = iconBoxY - 3;
                int hoverS = ICON + 6;
                boolean hover = mouseX >= hoverX0 && mouseX < hoverX0 + hoverS && mouseY >= hoverY0 && mouseY < hoverY0 + hoverS;

                if (hover) {
                    g.m_280153_(mc.f_91062_, icon, mouseX, mouseY);
                }
            }
        }
    }

    /**
     * Width is the widest of the title, the message, and the value plus 168, with 92 pixels of
     * padding, kept between 272 and 392; a 250-wide title gives 342, and a 100-wide value gives
     * 360.
     */
    private static int computeWidth(Font font, Notification n) {
        int base = 272;
        int titleW = font.m_92895_(n.title());
        int msgW = font.m_92895_(n.message());
        int valueW = (n.valueLine() == null) ? 0 : font.m_92895_(n.valueLine());

        int content = Math.max(titleW, msgW);
        content = Math.max(content, 168 + valueW);

        int w = Math.max(base, content + 92);
        return Mth.m_14045_(w, 248, 392);
    }

    /**
     * A null string wraps as empty, and only the first maxLines lines are kept, so longer text is
     * cut with no marker.
     */
    private static List<FormattedCharSequence> wrap(Font font, String s, int maxW, int maxLines) {
        if (maxW <= 0) return List.of();
        if (s == null) s = "";

        List<FormattedCharSequence> split = font.m_92923_(Component.m_237113_(s), maxW);
        if (split.isEmpty()) return List.of();

        List<FormattedCharSequence> out = new ArrayList<>();
        for (int i = 0; i < split.size() && i < maxLines; i++) out.add(split.get(i));
        return out;
    }

    /**
     * Works like the log screen's trim, except that null gives an empty string and cut text ends
     * with a single dot.
     */
    private static String trimToWidth(Font font, String s, int maxW) {
        if (maxW <= 0) return "";
        if (s == null) return "";
        if (font.m_92895_(s) <= maxW) return s;

        int dots = font.m_92895_(".");
        var fs = font.m_92834_(s, Math.max(0, maxW - dots));
        return fs + ".";
    }
}
