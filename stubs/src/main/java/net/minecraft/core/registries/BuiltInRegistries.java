// Stand-in for Minecraft's BuiltInRegistries: the sound and item registries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;

public class BuiltInRegistries {
    public static final Registry<SoundEvent> f_256894_ = new Registry<>();
    public static final Registry<Item> f_257033_ = new Registry<>();
}
