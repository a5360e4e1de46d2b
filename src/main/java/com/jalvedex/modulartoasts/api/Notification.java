/*
 * Immutable record with everything needed to show one notification: kind, title, message, optional
 * value line, icon and sound, duration in ticks, theme, merge flag and placement.
 */
package com.jalvedex.modulartoasts.api;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public record Notification(
        NotificationKind kind,
        String title,
        String message,
        @Nullable String valueLine,
        @Nullable ItemStack icon,
        int displayTicks,
        NotificationTheme theme,
        @Nullable SoundEvent sound,
        boolean mergeable,
        NotificationDisplay display
) {
    @Nullable public String valueLine() { return valueLine; }
    @Nullable public ItemStack icon() { return icon; }
    @Nullable public SoundEvent sound() { return sound; }
}
