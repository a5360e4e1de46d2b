// Stand-in for Minecraft's client player: keeps the sounds it played.
package net.minecraft.client.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.sounds.SoundEvent;

public class LocalPlayer {
    public final List<SoundEvent> played = new ArrayList<>();

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        played.add(sound);
    }
}
