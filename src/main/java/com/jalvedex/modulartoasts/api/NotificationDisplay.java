/*
 * Placement settings for a notification: screen anchor, limit on visible entries, priority and a
 * stack flag. The two presets differ only in priority, 0 versus 10.
 */
package com.jalvedex.modulartoasts.api;

public record NotificationDisplay(
        Anchor anchor,
        int maxVisible,
        int priority,
        boolean stack
) {
    public enum Anchor { TOP_CENTER, TOP_RIGHT }

    public static NotificationDisplay defaultTopCenter() {
        return new NotificationDisplay(Anchor.TOP_CENTER, 3, 0, true);
    }

    public static NotificationDisplay important() {
        return new NotificationDisplay(Anchor.TOP_CENTER, 3, 10, true);
    }
}
