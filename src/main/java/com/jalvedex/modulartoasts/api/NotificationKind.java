/*
 * Category tags carried by each Notification, set by the factories in Notifications.
 */
package com.jalvedex.modulartoasts.api;

public enum NotificationKind {
    CUSTOM,

    AUCTION_SOLD,
    LOOTCRATE_SPAWN,
    SKILL_GAIN,

    INFO,
    WARNING,
    ERROR
}
