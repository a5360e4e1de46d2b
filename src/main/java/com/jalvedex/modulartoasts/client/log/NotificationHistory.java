package com.jalvedex.modulartoasts.client.log;

import com.jalvedex.modulartoasts.api.Notification;
import com.jalvedex.modulartoasts.api.NotificationTheme;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.ItemStack;

/**
 * Client-side log of shown notifications, newest first, holding at most MAX entries. All state is
 * static, so every caller shares one history and one duplicate filter.
 */
public final class NotificationHistory {
    private NotificationHistory() {}

    private static final int MAX = 200;
    private static final List<Notification> HISTORY = new ArrayList<>();

    private static final int DEDUPE_WINDOW_TICKS = 2;

    private static long lastTick = -1;
    private static int lastSig = 0;

    /**
     * A null notification is ignored. A push whose signature matches the last accepted one within
     * DEDUPE_WINDOW_TICKS ticks is dropped. For example, if the last was accepted at tick 100, a
     * match at 102 is dropped and one at 103 is kept. Rejected pushes do not move lastTick, so a
     * steady stream of identical pushes still gets in every third tick. A push at an earlier tick
     * than the last accepted one (a new world) is never dropped as a burst duplicate.
     */
    public static void push(Notification n) {
        if (n == null) return;

        long tick = clientTick();
        int sig = signature(n);

        // Block exact duplicates in the same tick window
        if (tick == lastTick && sig == lastSig) return;

        // Additional short window so “burst” duplicates don’t enter history
        if (lastTick >= 0 && tick >= lastTick && (tick - lastTick) <= DEDUPE_WINDOW_TICKS && sig == lastSig) return;

        lastTick = tick;
        lastSig = sig;

        // Inserting at index 0 keeps the list newest-first, and removing the last element evicts
        // the oldest once the size passes MAX.
        HISTORY.add(0, n);
        if (HISTORY.size() > MAX) {
            HISTORY.remove(HISTORY.size() - 1);
        }
    }

    /**
     * This is a read-only view over the live list, so it reflects later pushes and clears.
     */
    public static List<Notification> list() {
        return Collections.unmodifiableList(HISTORY);
    }

    public static void clear() {
        HISTORY.clear();
        lastTick = -1;
        lastSig = 0;
    }

    public static int size() {
        return HISTORY.size();
    }

    /**
     * Returns 0 while f_91073_ is null, so all pushes in that state share one tick value.
     */
    private static long clientTick() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return 0;
        return mc.f_91073_.m_46467_();
    }

    /**
     * Hashes every display-relevant field. Notifications that differ only elsewhere, or whose
     * hashes collide, count as duplicates. The icon contributes only when it is non-null and
     * m_41619_ is false.
     */
    private static int signature(Notification n) {
        int h = 1;
        h = 31 * h + n.kind().hashCode();
        h = 31 * h + safeHash(n.title());
        h = 31 * h + safeHash(n.message());
        h = 31 * h + safeHash(n.valueLine());
        h = 31 * h + n.displayTicks();
        h = 31 * h + (n.mergeable() ? 1 : 0);

        ItemStack icon = n.icon();
        if (icon != null && !icon.m_41619_()) {
            h = 31 * h + icon.m_41720_().hashCode();
            h = 31 * h + icon.m_41613_();
        }

        h = 31 * h + n.display().anchor().hashCode();
        h = 31 * h + n.display().priority();
        h = 31 * h + n.display().maxVisible();
        h = 31 * h + (n.display().stack() ? 1 : 0);

        NotificationTheme t = n.theme();
        h = 31 * h + t.accentARGB();
        h = 31 * h + t.backgroundARGB();
        h = 31 * h + t.titleARGB();
        h = 31 * h + t.textARGB();
        h = 31 * h + t.outlineARGB();

        return h;
    }

    private static int safeHash(String s) {
        return s == null ? 0 : s.hashCode();
    }
}
