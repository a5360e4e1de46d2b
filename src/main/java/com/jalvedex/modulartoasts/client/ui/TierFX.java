package com.jalvedex.modulartoasts.client.ui;

import com.jalvedex.modulartoasts.api.Notification;

import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;

public final class TierFX {
    private TierFX() {}

    private static float time(float partialTick) {
        Minecraft mc = Minecraft.m_91087_();
        // While f_91073_ is null the time stays at 0, so every effect holds still.
        if (mc.f_91073_ == null) return 0f;
        // Wrapped at 72000 ticks, a whole number of 72-tick sweeps, so the float keeps the partial
        // tick however long the world has run.
        return (mc.f_91073_.m_46467_() % 72000L) + partialTick;
    }

    /** 0..1 pulse base by priority. */
    public static float pulse(Notification n, float partialTick) {
        int p = n.display().priority();
        if (p <= 0) return 0f;

        float t = time(partialTick);
        // Speed tiers: priority 10 and above 0.18, 5 to 9 0.14, 1 to 4 0.11.
        float speed = (p >= 10) ? 0.18f : (p >= 5 ? 0.14f : 0.11f);
        float raw = (Mth.m_14031_(t * speed) + 1f) * 0.5f; // 0..1

        // smoother cinematic pulse
        float eased = raw * raw * (3f - 2f * raw);
        // Before the bounds, priority 2 gives 0.45 and priority 13 gives 1.0.
        float strength = Mth.m_14036_(0.35f + (p * 0.05f), 0.45f, 1.0f); // 0.45..1
        return Mth.m_14036_(eased * strength, 0f, 1f);
    }

    /** subtle floating */
    public static float bob(Notification n, float partialTick) {
        int p = n.display().priority();
        if (p <= 0) return 0f;

        float t = time(partialTick);
        float speed = (p >= 10) ? 0.10f : 0.085f;
        float amp = (p >= 10) ? 0.75f : (p >= 5 ? 0.55f : 0.35f);
        return Mth.m_14031_(t * speed) * amp;
    }

    /** 0..1 loop for legendary shine sweep */
    public static float sweepPhase(Notification n, float partialTick) {
        int p = n.display().priority();
        // -1 is a sentinel for "no sweep", so callers must check for it before treating the value
        // as a 0..1 phase.
        if (p < 10) return -1f;
        float t = time(partialTick);
        // longer, more “expensive” sweep for legendary
        float period = 72f;
        // A 72-tick loop, so t = 100 gives 28/72, about 0.39.
        return (t % period) / period;
    }

    /** 0..1-ish sparkle intensity (occasional winks) */
    public static float sparkle(Notification n, float partialTick) {
        int p = n.display().priority();
        if (p < 5) return 0f;
        float t = time(partialTick);
        // quick sin with different frequency to add sparkle feel
        float a = (Mth.m_14031_(t * 0.22f) + 1f) * 0.5f;
        float b = (Mth.m_14031_(t * 0.13f + 1.7f) + 1f) * 0.5f;
        // The weights add up to 1. Priorities 5 to 9 are then scaled to 70%.
        float s = (a * 0.65f + b * 0.35f);
        return s * (p >= 10 ? 1f : 0.7f);
    }
}
