// Stand-in for Minecraft's Item: a kind of item, with the name a stack of it shows.
package net.minecraft.world.item;

public class Item {
    final String name;

    public Item(String name) {
        this.name = name;
    }
}
