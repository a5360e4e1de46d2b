/*
 * Four preset levels, each bundling a colour theme, placement, default duration in ticks and an
 * optional sound. Notifications.tiered reads these public fields. From COMMON to LEGENDARY the
 * default duration rises 60, 70, 90, 110 and the display priority rises 0, 2, 6, 10. All four
 * share background, title, text and outline colours and differ only in accent.
 */
package com.jalvedex.modulartoasts.api;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;

public enum ToastTier {
    COMMON(
            NotificationTheme.of(0xFFB0B0B0, 0xCC0B0F14, 0xFFFFFFFF, 0xFFE6E6E6, 0xFF2B2B2B),
            NotificationDisplay.defaultTopCenter(),
            60,
            null
    ),

    RARE(
            NotificationTheme.of(0xFF4D96FF, 0xCC0B0F14, 0xFFFFFFFF, 0xFFE6E6E6, 0xFF2B2B2B),
            new NotificationDisplay(NotificationDisplay.Anchor.TOP_CENTER, 3, 2, true),
            70,
            SoundEvents.f_12275_
    ),

    EPIC(
            NotificationTheme.of(0xFFB96CFF, 0xCC0B0F14, 0xFFFFFFFF, 0xFFE6E6E6, 0xFF2B2B2B),
            new NotificationDisplay(NotificationDisplay.Anchor.TOP_CENTER, 3, 6, true),
            90,
            SoundEvents.f_11894_
    ),

    LEGENDARY(
            NotificationTheme.of(0xFFFFC857, 0xCC0B0F14, 0xFFFFFFFF, 0xFFE6E6E6, 0xFF2B2B2B),
            new NotificationDisplay(NotificationDisplay.Anchor.TOP_CENTER, 3, 10, true),
            110,
            SoundEvents.f_12513_
    );

    public final NotificationTheme theme;
    public final NotificationDisplay display;

    public final int defaultTicks;

    /**
     * Null for COMMON, so notifications of that tier carry no sound.
     */
    public final SoundEvent sound;

    ToastTier(NotificationTheme theme, NotificationDisplay display, int defaultTicks, SoundEvent sound) {
        this.theme = theme;
        this.display = display;
        this.defaultTicks = defaultTicks;
        this.sound = sound;
    }
}
