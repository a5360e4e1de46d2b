package com.jalvedex.modulartoasts.util;

import net.minecraft.client.gui.GuiGraphics;

public final class ColorUtil {

    private ColorUtil() {}

    /**
     * This scales the existing alpha rather than replacing it, and keeps RGB unchanged. For
     * example, 0x80FFFFFF at 0.5 gives alpha 64 (0x40). The result is clamped to 0..255.
     */
    public static int withAlpha(int argb, float alpha01) {
        int a = (argb >>> 24) & 0xFF;
        int na = Math.max(0, Math.min(255, (int)(a * alpha01)));
        return (na << 24) | (argb & 0x00FFFFFF);
    }

    /** Fill the rect as a middle column, two side bars and four r-sized corner squares. */
    public static void fillRounded(GuiGraphics g, int x, int y, int w, int h, int r, int color) {
        // middle
        g.m_280509_(x + r, y, x + w - r, y + h, color);
        // The side bars stop at the middle column, so no pixel is filled twice.
        g.m_280509_(x, y + r, x + r, y + h - r, color);
        g.m_280509_(x + w - r, y + r, x + w, y + h - r, color);

        // corners
        g.m_280509_(x, y, x + r, y + r, color);
        g.m_280509_(x + w - r, y, x + w, y + r, color);
        g.m_280509_(x, y + h - r, x + r, y + h, color);
        g.m_280509_(x + w - r, y + h - r, x + w, y + h, color);
    }

    /** Stroke the rect outline by drawing 4 edges; r is not used. */
    public static void strokeRounded(GuiGraphics g, int x, int y, int w, int h, int r, int thickness, int color) {
        // Top + bottom
        g.m_280509_(x, y, x + w, y + thickness, color);
        g.m_280509_(x, y + h - thickness, x + w, y + h, color);
        // Left + right
        g.m_280509_(x, y, x + thickness, y + h, color);
        g.m_280509_(x + w - thickness, y, x + w, y + h, color);
    }
}
