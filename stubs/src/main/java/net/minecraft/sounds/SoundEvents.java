// Stand-in for Minecraft's SoundEvents: the registered sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_12275_ = register("entity.player.levelup");
    public static final SoundEvent f_11894_ = register("block.amethyst_block.chime");
    public static final SoundEvent f_12513_ = register("ui.toast.challenge_complete");

    private static SoundEvent register(String path) {
        // The event carries no id; Minecraft's holds its location.
        return BuiltInRegistries.f_256894_.register(new ResourceLocation("minecraft", path), new SoundEvent());
    }
}
