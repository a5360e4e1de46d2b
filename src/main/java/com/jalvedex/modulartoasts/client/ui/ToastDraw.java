/*
 * Draws the layered chrome of a toast from flat fills and rounded shapes. drawRpgPanel stacks
 * shadows, body, outline, bevels, header and depth gradients, the accent strip, corner studs and
 * glow outlines in that order, each layer painting over the earlier ones. drawIconSocket,
 * drawValuePill and shineSweep draw smaller pieces meant to sit on a panel. Each color goes
 * through ColorUtil.withAlpha with the caller's alpha, and the 0..1 pulse and sparkle inputs only
 * scale those alpha factors. The private helpers interpolate, brighten and darken packed ARGB ints
 * channel by channel, and rounded fills and strokes go to ColorUtil.
 */
package com.jalvedex.modulartoasts.client.ui;

import com.jalvedex.modulartoasts.util.ColorUtil;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.util.Mth;

public final class ToastDraw {
    private ToastDraw() {}

    // ---------------------------------------------------------------------
    // Panel / chrome
    // ---------------------------------------------------------------------

    public static void drawRpgPanel(
            GuiGraphics g,
            int x, int y,
            int w, int h,
            int radius,
            int bgARGB,
            int outlineARGB,
            int accentARGB,
            float alpha,
            float tierPulse01,
            float sparkle01
    ) {
        // Base colors
        int bg = ColorUtil.withAlpha(bgARGB, alpha);
        int outline = ColorUtil.withAlpha(outlineARGB, alpha * 0.88f);

        // Both shadow layers are offset down and right, by 1,2 and 2,4, and drawn before the body
        // so it covers all but their lower-right edges.
        int shadow1 = ColorUtil.withAlpha(0xFF000000, alpha * 0.38f);
        int shadow2 = ColorUtil.withAlpha(0xFF000000, alpha * 0.18f);

        // Tier-driven accent glow
        int accentSoft = ColorUtil.withAlpha(darken(accentARGB, 0.06f), alpha * (0.65f + 0.15f * tierPulse01));
        // At pulse 0 the soft and bright outlines use alpha factors 0.65 and 0.18; at pulse 1 they
        // reach 0.80 and 0.36.
        int accentBright = ColorUtil.withAlpha(brighten(accentARGB, 0.26f), alpha * (0.18f + 0.18f * tierPulse01));

        // Outer shadow (fake drop shadow)
        fillRounded(g, x + 1, y + 2, w, h, radius, shadow1);
        fillRounded(g, x + 2, y + 4, w, h, radius, shadow2);

        // Main panel body
        fillRounded(g, x, y, w, h, radius, bg);

        // Outer outline
        strokeRounded(g, x, y, w, h, radius, 1, outline);

        // “Bevel” lines (top light + bottom shadow)
        int bevelHi = ColorUtil.withAlpha(0xFFFFFFFF, alpha * 0.10f);
        int bevelLo = ColorUtil.withAlpha(0xFF000000, alpha * 0.16f);
        // Each bevel shrinks the radius by its inset, floored at 0, so it follows the outline's
        // curve inside it.
        strokeRounded(g, x + 1, y + 1, w - 2, h - 2, Math.max(0, radius - 1), 1, bevelHi);
        strokeRounded(g, x + 2, y + 2, w - 4, h - 4, Math.max(0, radius - 2), 1, bevelLo);

        // Top cap (expensive “header plate” look)
        int capH = Math.min(15, Math.max(12, h / 3));
        // capH is h/3 held within 12..15: h 30 gives 12, h 42 gives 14, h 60 gives 15. The depth
        // gradient starts under the cap, and its height h-(capH+6) ends it at y+h-3, matching the
        // cap's 3-pixel inset.
        gradientVertical(g,
                x + 3, y + 3,
                w - 6, capH,
                ColorUtil.withAlpha(0x40FFF2D6, alpha),
                ColorUtil.withAlpha(0x00FFF2D6, alpha),
                1.0f
        );

        // Cap divider line
        g.m_280509_(x + 10, y + 3, x + w - 10, y + 4, ColorUtil.withAlpha(0xFFFFFFFF, alpha * 0.06f));

        // Bottom cap / depth
        gradientVertical(g,
                x + 3, y + 3 + capH,
                w - 6, h - (capH + 6),
                ColorUtil.withAlpha(0x00000000, alpha),
                ColorUtil.withAlpha(0x34000000, alpha),
                1.0f
        );

        // Side accent strip (tiered)
        drawAccentStrip(g, x + 3, y + 3, h - 6, accentARGB, alpha, tierPulse01);

        // Sparkle studs (corners)
        int stud = ColorUtil.withAlpha(brighten(accentARGB, 0.55f), alpha * (0.10f + 0.18f * sparkle01));
        // Each stud is a 2x2 square set 10 pixels in from the left and right edges and 9 in from
        // the top and bottom, its alpha factor rising from 0.10 to 0.28 as sparkle goes from 0 to
        // 1.
        int s = 2;
        g.m_280509_(x + 10, y + 9, x + 10 + s, y + 9 + s, stud);
        g.m_280509_(x + w - 12, y + 9, x + w - 12 + s, y + 9 + s, stud);
        g.m_280509_(x + 10, y + h - 11, x + 10 + s, y + h - 11 + s, stud);
        g.m_280509_(x + w - 12, y + h - 11, x + w - 12 + s, y + h - 11 + s, stud);

        // Accent glow outlines (tiered)
        strokeRounded(g, x + 1, y + 1, w - 2, h - 2, Math.max(0, radius - 1), 1, accentSoft);
        // These strokes reuse the bevel lines' insets and radii and, drawn later, paint over them
        // in accent colors.
        strokeRounded(g, x + 2, y + 2, w - 4, h - 4, Math.max(0, radius - 2), 1, accentBright);
    }

    // ---------------------------------------------------------------------
    // Accent strip / socket / pill
    // ---------------------------------------------------------------------

    public static void drawAccentStrip(GuiGraphics g, int x, int y, int h, int accentARGB, float alpha, float pulse01) {
        // The strip is a fixed 6 pixels wide whatever the panel size.
        int w = 6;

        // glow runs 0.06..0.28 with pulse and is added to the alpha factor of both the gradient
        // and the highlight line.
        float glow = 0.06f + 0.22f * pulse01;
        int top = brighten(accentARGB, 0.20f);
        int mid = brighten(accentARGB, 0.45f);
        int bot = darken(accentARGB, 0.25f);

        gradientVertical(g, x, y, w, h,
                top,
                bot,
                alpha * (0.92f + glow)
        );

        int line = ColorUtil.withAlpha(mid, alpha * (0.30f + glow));
        // A 1-pixel highlight column one pixel in from the strip's left edge, stopping 2 pixels
        // short of each end.
        g.m_280509_(x + 1, y + 2, x + 2, y + h - 2, line);

        int gem = ColorUtil.withAlpha(mid, alpha * (0.18f + 0.20f * pulse01));
        // Two 1-pixel gem marks, 9 pixels in from the strip's top and bottom, span its inner 4
        // pixels.
        g.m_280509_(x + 1, y + 9, x + w - 1, y + 10, gem);
        g.m_280509_(x + 1, y + h - 10, x + w - 1, y + h - 9, gem);
    }

    public static void drawIconSocket(GuiGraphics g, int x, int y, int size, int accentARGB, float alpha, float pulse01) {
        int plate = ColorUtil.withAlpha(0xFF0A0C10, alpha * 0.55f);
        int rimOuter = ColorUtil.withAlpha(darken(accentARGB, 0.10f), alpha * (0.55f + 0.18f * pulse01));
        int rimInner = ColorUtil.withAlpha(brighten(accentARGB, 0.40f), alpha * (0.18f + 0.12f * pulse01));

        // The outer rim shares the plate's radius 9; the inner rim sits one pixel in with radius 8
        // so the curves stay parallel.
        fillRounded(g, x, y, size, size, 9, plate);
        strokeRounded(g, x, y, size, size, 9, 1, rimOuter);
        strokeRounded(g, x + 1, y + 1, size - 2, size - 2, 8, 1, rimInner);

        // inner bevel
        gradientVertical(g, x + 2, y + 2, size - 4, 9, 0x30FFF2D6, 0x00FFF2D6, alpha);
    }

    public static void drawValuePill(GuiGraphics g, int x, int y, int w, int h, int accentARGB, float alpha, float pulse01) {
        int bg = ColorUtil.withAlpha(0xFF0A0C10, alpha * 0.62f);
        int outline = ColorUtil.withAlpha(accentARGB, alpha * (0.72f + 0.22f * pulse01));
        int inner = ColorUtil.withAlpha(0xFFFFFFFF, alpha * 0.10f);

        // Same plate, outer rim and inner rim layering as the icon socket, with radii 7 and 6.
        fillRounded(g, x, y, w, h, 7, bg);
        strokeRounded(g, x, y, w, h, 7, 1, outline);
        strokeRounded(g, x + 1, y + 1, w - 2, h - 2, 6, 1, inner);

        // tiny glossy top line
        g.m_280509_(x + 8, y + 1, x + w - 8, y + 2, ColorUtil.withAlpha(0xFFFFFFFF, alpha * 0.10f));
    }

    // ---------------------------------------------------------------------
    // Shine sweep (legendary “wow”)
    // ---------------------------------------------------------------------

    public static void shineSweep(GuiGraphics g, int x, int y, int w, int h, int shineARGB, float alpha, float phase01) {
        // The band is a quarter of the width but never under 18 pixels.
        int bandW = Math.max(18, w / 4);
        // cx moves from x-bandW at phase 0 to x+w at phase 1, so the band starts fully off the
        // left edge and ends fully off the right; w 100 gives bandW 25, and phase 0.5 gives cx =
        // x+62-25 = x+37.
        int cx = x + (int) ((w + bandW) * phase01) - bandW;

        // Clips the band to the panel; when it lies wholly outside, sx1 <= sx0 and nothing is
        // drawn.
        int sx0 = Math.max(x, cx);
        int sx1 = Math.min(x + w, cx + bandW);
        if (sx1 <= sx0) return;

        // The 18 slices divide the clipped span, not the whole band, so near the edges the
        // brightness profile is squeezed into fewer pixels.
        int steps = 18;
        for (int i = 0; i < steps; i++) {
            float t = i / (float) steps;
            float strength = Mth.m_14031_(t * 3.1415927f);
            // Squaring keeps strength non-negative, so the alpha factor never drops below 0.05.
            strength *= strength;

            int col = ColorUtil.withAlpha(shineARGB, alpha * (0.05f + 0.17f * strength));

            // Both edges come from m_269140_ on consecutive t values, so each slice ends where the
            // next begins and the slices tile the span.
            int px0 = Mth.m_269140_(t, sx0, sx1);
            int px1 = Mth.m_269140_((i + 1) / (float) steps, sx0, sx1);
            g.m_280509_(px0, y, px1, y + h, col);
        }
    }

    // ---------------------------------------------------------------------
    // Helpers (gradients + color)
    // ---------------------------------------------------------------------

    public static void gradientVertical(GuiGraphics g, int x, int y, int w, int h, int topARGB, int bottomARGB, float alpha) {
        // Smooth gradient by stacking thin horizontal slices
        int steps = Math.max(10, Math.min(26, h)); // cap so we don’t spam fills on long panels
        // steps equals h for heights 10..26 and is clamped to 10 below and 26 above; when h is
        // under 10, some slices round to zero height.
        for (int i = 0; i < steps; i++) {
            float t0 = i / (float) steps;
            float t1 = (i + 1) / (float) steps;

            // Each slice takes the color at its top edge t0, so with 10 steps the last slice uses
            // t 0.9 rather than bottomARGB itself.
            int c = lerpARGB(topARGB, bottomARGB, t0);
            c = ColorUtil.withAlpha(c, alpha);

            // Draw slice (careful rounding: keep simple and consistent)
            int yy0 = y + Math.round(t0 * h);
            // Both edges use Math.round on the same scale, so slice i ends exactly where slice i+1
            // starts and the last one ends at y+h.
            int yy1 = y + Math.round(t1 * h);
            g.m_280509_(x, yy0, x + w, yy1, c);
        }
    }

    /**
     * Interpolates each 8-bit channel separately and truncates toward zero: alpha 0x40 to 0 at t
     * 0.5 gives 0x20. For t in 0..1 every channel stays within 0..255, so the shifts cannot spill
     * into a neighbour.
     */
    private static int lerpARGB(int a, int b, float t) {
        int aA = (a >>> 24) & 0xFF;
        int aR = (a >>> 16) & 0xFF;
        int aG = (a >>> 8) & 0xFF;
        int aB = (a) & 0xFF;

        int bA = (b >>> 24) & 0xFF;
        int bR = (b >>> 16) & 0xFF;
        int bG = (b >>> 8) & 0xFF;
        int bB = (b) & 0xFF;

        int oA = (int) (aA + (bA - aA) * t);
        int oR = (int) (aR + (bR - aR) * t);
        int oG = (int) (aG + (bG - aG) * t);
        int oB = (int) (aB + (bB - aB) * t);

        return (oA << 24) | (oR << 16) | (oG << 8) | oB;
    }

    /**
     * Moves each color channel amt of the way toward 255 and keeps alpha: r 100 with amt 0.2
     * becomes 100 + 155*0.2 = 131.
     */
    private static int brighten(int argb, float amt) {
        int a = (argb >>> 24) & 0xFF;
        int r = (argb >>> 16) & 0xFF;
        int g = (argb >>> 8) & 0xFF;
        int b = (argb) & 0xFF;

        r = clamp((int) (r + (255 - r) * amt));
        g = clamp((int) (g + (255 - g) * amt));
        b = clamp((int) (b + (255 - b) * amt));

        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    /**
     * Scales each color channel by 1-amt and keeps alpha: r 100 with amt 0.25 becomes 75.
     */
    private static int darken(int argb, float amt) {
        int a = (argb >>> 24) & 0xFF;
        int r = (argb >>> 16) & 0xFF;
        int g = (argb >>> 8) & 0xFF;
        int b = (argb) & 0xFF;

        r = clamp((int) (r * (1.0f - amt)));
        g = clamp((int) (g * (1.0f - amt)));
        b = clamp((int) (b * (1.0f - amt)));

        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    /**
     * Holds a channel in 0..255 when amt falls outside 0..1, where brighten or darken would
     * otherwise carry into the next channel's bits.
     */
    private static int clamp(int v) {
        return Math.max(0, Math.min(255, v));
    }

    private static void fillRounded(GuiGraphics g, int x, int y, int w, int h, int r, int argb) {
        // Delegate to the ColorUtil implementation
        ColorUtil.fillRounded(g, x, y, w, h, r, argb);
    }

    private static void strokeRounded(GuiGraphics g, int x, int y, int w, int h, int r, int thickness, int argb) {
        // Delegate to the ColorUtil implementation
        ColorUtil.strokeRounded(g, x, y, w, h, r, thickness, argb);
    }
}
