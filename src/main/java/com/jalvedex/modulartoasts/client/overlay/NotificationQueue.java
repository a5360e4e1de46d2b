/*
 * Throttles, deduplicates, orders and shows toasts on the client. enqueue drops a toast whose kind
 * is still on cooldown and records the rest in NotificationHistory. A recorded toast then either
 * takes the place of a matching queued or shown toast, or is filed into PENDING by priority.
 * clientTick counts down cooldowns, advances and retires active toasts, and moves toasts from the
 * head of PENDING into ACTIVE as slots free up. All three collections are static and shared by
 * every method.
 */
package com.jalvedex.modulartoasts.client.overlay;

import com.jalvedex.modulartoasts.api.Notification;
import com.jalvedex.modulartoasts.client.log.NotificationHistory;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;

public final class NotificationQueue {

    private NotificationQueue() {}

    /**
     * insertByPriority keeps this in descending priority with ties in arrival order; merge and
     * replace overwrite a slot in place without re-sorting it.
     */
    private static final Deque<Notification> PENDING = new ArrayDeque<>();
    /**
     * getActiveList hands out this same list, not a copy, so callers see and share its live
     * contents.
     */
    private static final List<ActiveNotification> ACTIVE = new ArrayList<>();

    /**
     * Remaining ticks per kind name; an entry is removed when it counts down to zero, so a missing
     * key means no cooldown.
     */
    private static final Map<String, Integer> COOLDOWNS = new HashMap<>();

    public static void enqueue(Notification n) {
        if (n == null) return;

        String key = cooldownKey(n);
        // A throttled toast is dropped before the history push, so it is neither recorded nor
        // shown.
        if (isOnCooldown(key)) {
            return;
        }

        NotificationHistory.push(n);

        // A toast that replaced one, or merged into one, takes its place and is not inserted again.
        if ((!n.display().stack() && replaceExisting(n)) || (n.mergeable() && mergeIntoExisting(n))) {
            // When stack is off and no replacement matches, merging is still tried if mergeable.
            // The cooldown is set on this path too, so a replace or merge throttles the kind just
            // as a new toast does.
            setCooldown(key, cooldownTicksFor(n));
            return;
        }

        insertByPriority(n);
        setCooldown(key, cooldownTicksFor(n));
    }

    public static void clientTick() {
        tickCooldowns();

        // Walks backward so remove(i) cannot shift an unvisited entry into the current index.
        for (int i = ACTIVE.size() - 1; i >= 0; i--) {
            ActiveNotification a = ACTIVE.get(i);
            a.tick();
            if (a.isDone()) {
                ACTIVE.remove(i);
            }
        }

        // Computed after removals, so a finished toast's maxVisible no longer counts.
        int maxVisible = computeMaxVisible();
        // Only fills up to the limit; if the limit falls below ACTIVE.size(), nothing is removed
        // early and the extra toasts just run out.
        while (ACTIVE.size() < maxVisible) {
            Notification next = pollHighestPriority();
            if (next == null) break;

            ACTIVE.add(new ActiveNotification(next));

            // The sound plays once, when the toast enters ACTIVE, and only if mc.f_91074_ is set;
            // a toast shown while it is null stays silent.
            if (next.sound() != null) {
                Minecraft mc = Minecraft.m_91087_();
                if (mc.f_91074_ != null) {
                    mc.f_91074_.m_5496_(next.sound(), 1.0f, 1.0f);
                }
            }
        }
    }

    public static List<ActiveNotification> getActiveList() {
        return ACTIVE;
    }

    private static void insertByPriority(Notification n) {
        if (PENDING.isEmpty()) {
            PENDING.addLast(n);
            return;
        }

        // Pending priorities 10, 5, 5 plus a new 5 put it after both fives because the test is
        // strict; a new 7 lands between 10 and the first 5.
        int pr = n.display().priority();
        List<Notification> temp = new ArrayList<>(PENDING.size() + 1);

        boolean inserted = false;
        for (Notification cur : PENDING) {
            if (!inserted && pr > cur.display().priority()) {
                temp.add(n);
                inserted = true;
            }
            temp.add(cur);
        }
        if (!inserted) temp.add(n);

        PENDING.clear();
        for (Notification x : temp) PENDING.addLast(x);
    }

    private static Notification pollHighestPriority() {
        return PENDING.pollFirst();
    }

    /**
     * The largest maxVisible among queued and shown toasts wins, with a floor of 1; one pending
     * toast allowing 3 lets three show at once.
     */
    private static int computeMaxVisible() {
        int max = 1;
        for (Notification n : PENDING) max = Math.max(max, n.display().maxVisible());
        for (ActiveNotification a : ACTIVE) max = Math.max(max, a.notification().display().maxVisible());
        return max;
    }

    /**
     * Pending is scanned from its tail, the most recently queued and lowest-priority end, and the
     * match is overwritten in its slot, keeping that queue position instead of re-sorting by n's
     * priority.
     */
    private static boolean mergeIntoExisting(Notification n) {
        ArrayList<Notification> list = new ArrayList<>(PENDING);
        for (int i = list.size() - 1; i >= 0; i--) {
            Notification p = list.get(i);
            if (canMerge(p, n)) {
                list.set(i, n);
                PENDING.clear();
                for (Notification x : list) PENDING.addLast(x);
                return true;
            }
        }

        // A shown match is swapped for a new ActiveNotification around n at the same index.
        for (int i = 0; i < ACTIVE.size(); i++) {
            Notification a = ACTIVE.get(i).notification();
            if (canMerge(a, n)) {
                ACTIVE.set(i, new ActiveNotification(n));
                return true;
            }
        }

        return false;
    }

    private static boolean canMerge(Notification a, Notification b) {
        // Needs a non-null title on a, since equals is called on it.
        return a.kind() == b.kind() && a.title().equals(b.title());
    }

    /**
     * Active is searched before pending, the reverse of mergeIntoExisting. Only the first match is
     * replaced; returns whether one was.
     */
    private static boolean replaceExisting(Notification n) {
        for (int i = 0; i < ACTIVE.size(); i++) {
            Notification a = ACTIVE.get(i).notification();
            if (a.kind() == n.kind() && a.title().equals(n.title())) {
                ACTIVE.set(i, new ActiveNotification(n));
                return true;
            }
        }

        ArrayList<Notification> list = new ArrayList<>(PENDING);
        for (int i = list.size() - 1; i >= 0; i--) {
            Notification p = list.get(i);
            if (p.kind() == n.kind() && p.title().equals(n.title())) {
                list.set(i, n);
                PENDING.clear();
                for (Notification x : list) PENDING.addLast(x);
                return true;
            }
        }
        return false;
    }

    private static String cooldownKey(Notification n) {
        // Kind-level throttling
        return n.kind().name();
    }

    private static int cooldownTicksFor(Notification n) {
        return switch (n.kind()) {
            case SKILL_GAIN -> 6;      // 0.3s
            case AUCTION_SOLD -> 2;    // 0.1s
            case LOOTCRATE_SPAWN -> 40;// 2s
            default -> 4;              // 0.2s
        };
    }

    private static boolean isOnCooldown(String key) {
        return COOLDOWNS.getOrDefault(key, 0) > 0;
    }

    private static void setCooldown(String key, int ticks) {
        if (ticks <= 0) return;
        // Keeps the longer of the current and new remaining time, so a short cooldown never cuts a
        // longer one.
        COOLDOWNS.put(key, Math.max(COOLDOWNS.getOrDefault(key, 0), ticks));
    }

    private static void tickCooldowns() {
        if (COOLDOWNS.isEmpty()) return;

        Iterator<Map.Entry<String, Integer>> it = COOLDOWNS.entrySet().iterator();
        while (it.hasNext()) {
            var e = it.next();
            // An entry set to 6 reads 5, 4, 3, 2, 1 over the next five ticks and is removed on the
            // sixth, after which the kind is accepted again.
            int v = e.getValue() - 1;
            if (v <= 0) it.remove();
            else e.setValue(v);
        }
    }
}
