/*
 * Counts ticks for one shown notification and turns that age into animation values: slide and
 * alpha rise over the first 10 ticks, alpha falls over the 10 ticks after displayTicks, and isDone
 * turns true once both have passed.
 */
package com.jalvedex.modulartoasts.client.overlay;

import com.jalvedex.modulartoasts.api.Notification;

public final class ActiveNotification {
    private final Notification notification;
    private int age = 0;

    private static final int SLIDE_TICKS = 10;
    private static final int OUT_TICKS = 10;

    public ActiveNotification(Notification notification) {
        this.notification = notification;
    }

    public Notification notification() {
        return notification;
    }

    public void tick() {
        age++;
    }

    public boolean isDone() {
        return age >= (notification.displayTicks() + OUT_TICKS);
    }

    /**
     * With displayTicks 60, age 5 gives 0.5, age 30 gives 1 and age 65 gives 0.5.
     */
    public float visibleAlpha() {
        int endStart = notification.displayTicks();
        if (age < SLIDE_TICKS) return (float) age / SLIDE_TICKS;
        if (age < endStart) return 1.0f;
        int outAge = age - endStart;
        return 1.0f - ((float) outAge / OUT_TICKS);
    }

    public float slideProgress() {
        if (age < SLIDE_TICKS) return Math.max(0.0f, (float) age / SLIDE_TICKS);
        return 1.0f;
    }
}
