// Stand-in for Minecraft's Items: the registered items the mod uses.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Registers three items with fixed English names, unlike Minecraft, whose items take properties
 * rather than names.
 */
public class Items {
    public static final Item f_42616_ = register("emerald", "Emerald");
    public static final Item f_42415_ = register("diamond", "Diamond");
    public static final Item f_42388_ = register("diamond_sword", "Diamond Sword");

    private static Item register(String path, String name) {
        return BuiltInRegistries.f_257033_.register(new ResourceLocation("minecraft", path), new Item(name));
    }
}
