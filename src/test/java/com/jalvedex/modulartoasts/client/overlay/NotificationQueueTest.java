/*
 * Drives NotificationQueue directly through enqueue and clientTick and reads its active list to
 * check ordering, the visible limit, per-kind cooldown, merging, replacement, the fade timeline
 * and the tier sound. Before each test a thousand ticks drain the static queue, the history is
 * cleared and a fresh LocalPlayer becomes the client player so sounds can be counted. Toasts
 * become active only on a tick, so each test enqueues first and then ticks.
 */
package com.jalvedex.modulartoasts.client.overlay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalvedex.modulartoasts.api.Notification;
import com.jalvedex.modulartoasts.api.NotificationDisplay;
import com.jalvedex.modulartoasts.api.NotificationKind;
import com.jalvedex.modulartoasts.api.NotificationTheme;
import com.jalvedex.modulartoasts.api.Notifications;
import com.jalvedex.modulartoasts.api.ToastTier;
import com.jalvedex.modulartoasts.client.log.NotificationHistory;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class NotificationQueueTest {
    final LocalPlayer player = new LocalPlayer();

    @BeforeEach
    void emptyQueue() {
        for (int i = 0; i < 1000; i++) NotificationQueue.clientTick();
        NotificationHistory.clear();
        Minecraft.m_91087_().f_91074_ = player;
    }

    /**
     * Every helper toast lasts 20 ticks and has title "Title", so kind alone separates them for
     * cooldown, merging and replacement.
     */
    static Notification toast(NotificationKind kind, String message, int priority, int maxVisible, boolean mergeable, boolean stack) {
        return new Notification(kind, "Title", message, null, ItemStack.f_41583_, 20, NotificationTheme.rpgDefault(), null,
                mergeable, new NotificationDisplay(NotificationDisplay.Anchor.TOP_CENTER, maxVisible, priority, stack));
    }

    static List<String> shown() {
        return NotificationQueue.getActiveList().stream().map(a -> a.notification().message()).toList();
    }

    @Test
    void showsByPriorityWithTiesFirstInFirstOut() {
        NotificationQueue.enqueue(toast(NotificationKind.INFO, "low", 0, 4, false, true));
        NotificationQueue.enqueue(toast(NotificationKind.WARNING, "tie first", 5, 4, false, true));
        NotificationQueue.enqueue(toast(NotificationKind.ERROR, "tie second", 5, 4, false, true));
        NotificationQueue.enqueue(toast(NotificationKind.CUSTOM, "high", 9, 4, false, true));
        NotificationQueue.clientTick();

        // Higher priority shows first and equal priorities keep enqueue order; all four fit
        // because each allows four visible.
        assertEquals(List.of("high", "tie first", "tie second", "low"), shown());
    }

    @Test
    void showsAsManyAsTheLargestMaxVisibleAsksAndAtLeastOne() {
        // With maxVisible 0 on both toasts, one is still shown.
        NotificationQueue.enqueue(toast(NotificationKind.INFO, "a", 0, 0, false, true));
        NotificationQueue.enqueue(toast(NotificationKind.WARNING, "b", 0, 0, false, true));
        NotificationQueue.clientTick();
        assertEquals(List.of("a"), shown());

        // The largest maxVisible now asked for is 2, so one more toast joins "a"; "b" comes before
        // "c" and "d" because it was queued first.
        NotificationQueue.enqueue(toast(NotificationKind.ERROR, "c", 0, 2, false, true));
        NotificationQueue.enqueue(toast(NotificationKind.CUSTOM, "d", 0, 1, false, true));
        NotificationQueue.clientTick();
        assertEquals(List.of("a", "b"), shown());
    }

    @Test
    void aKindOnCooldownIsDroppedUntilItRunsOut() {
        // A second INFO in the same tick is dropped rather than delayed, while WARNING passes;
        // INFO is still blocked on the fourth tick and let through on the fifth.
        NotificationQueue.enqueue(toast(NotificationKind.INFO, "first", 0, 3, false, true));
        NotificationQueue.enqueue(toast(NotificationKind.INFO, "dropped", 0, 3, false, true));
        NotificationQueue.enqueue(toast(NotificationKind.WARNING, "other kind", 0, 3, false, true));
        for (int i = 0; i < 3; i++) NotificationQueue.clientTick();
        NotificationQueue.enqueue(toast(NotificationKind.INFO, "still dropped", 0, 3, false, true));
        NotificationQueue.clientTick();
        NotificationQueue.enqueue(toast(NotificationKind.INFO, "after cooldown", 0, 3, false, true));
        NotificationQueue.clientTick();

        assertEquals(List.of("first", "other kind", "after cooldown"), shown());
        // Dropped toasts never reach the history, so it holds only the three that were shown.
        assertEquals(3, NotificationHistory.size());
    }

    @Test
    void aMergeableToastMergesIntoOneOfTheSameKindAndTitle() {
        NotificationQueue.enqueue(Notifications.skillGain("Mining", 1, null));
        // Six ticks let the SKILL_GAIN cooldown run out, so the second toast is not dropped; it
        // merges into the one shown, takes "Level 2" and restarts the fade, which one tick later
        // reads 0.1 of the 10-tick fade-in.
        for (int i = 0; i < 6; i++) NotificationQueue.clientTick();
        NotificationQueue.enqueue(Notifications.skillGain("Mining", 2, null));
        NotificationQueue.clientTick();

        assertEquals(1, NotificationQueue.getActiveList().size());
        ActiveNotification merged = NotificationQueue.getActiveList().get(0);
        assertEquals("Level 2", merged.notification().valueLine());
        assertEquals(0.1f, merged.visibleAlpha(), 1e-6);
    }

    @Test
    void anUnstackedToastReplacesOneOfTheSameKindAndTitleOnce() {
        // With stacking off, "new" takes the place of "old"; "on cooldown" arrives in the same
        // tick and is dropped, so the replacement happens once.
        NotificationQueue.enqueue(toast(NotificationKind.INFO, "old", 0, 3, false, false));
        for (int i = 0; i < 4; i++) NotificationQueue.clientTick();
        NotificationQueue.enqueue(toast(NotificationKind.INFO, "new", 0, 3, false, false));
        NotificationQueue.enqueue(toast(NotificationKind.INFO, "on cooldown", 0, 3, false, false));
        NotificationQueue.clientTick();

        assertEquals(List.of("new"), shown());
    }

    @Test
    void aToastFadesInHoldsFadesOutAndIsRemoved() {
        // Alpha rises 0.1 per tick to reach 1 at age 10, holds to age 19, falls to 0.5 at age 25,
        // and after 30 ticks the toast is done and gone from the list.
        NotificationQueue.enqueue(toast(NotificationKind.INFO, "t", 0, 3, false, true));
        NotificationQueue.clientTick();
        ActiveNotification a = NotificationQueue.getActiveList().get(0);
        float[] alphas = new float[30];
        for (int age = 0; age < 30; age++) {
            alphas[age] = a.visibleAlpha();
            NotificationQueue.clientTick();
        }
        assertEquals(0f, alphas[0]);
        assertEquals(0.5f, alphas[5], 1e-6);
        assertEquals(1f, alphas[10]);
        assertEquals(1f, alphas[19]);
        assertEquals(0.5f, alphas[25], 1e-6);
        assertTrue(a.isDone());
        assertTrue(NotificationQueue.getActiveList().isEmpty());
    }

    @Test
    void theTierSoundPlaysWhenAToastIsShown() {
        // Only the RARE toast's sound plays, once, on the tick it is shown; the COMMON tier has no
        // sound, and nothing plays again on the next tick while the toasts stay active.
        NotificationQueue.enqueue(Notifications.tiered(NotificationKind.INFO, ToastTier.RARE, "T", "rare", null, null, null, false));
        NotificationQueue.enqueue(Notifications.tiered(NotificationKind.WARNING, ToastTier.COMMON, "T", "common", null, null, null, false));
        assertTrue(player.played.isEmpty());
        NotificationQueue.clientTick();
        assertEquals(List.of(SoundEvents.f_12275_), player.played);

        NotificationQueue.clientTick();
        assertEquals(1, player.played.size());
        assertFalse(NotificationQueue.getActiveList().isEmpty());
    }
}
