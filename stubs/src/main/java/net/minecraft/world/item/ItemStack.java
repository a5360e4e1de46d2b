// Stand-in for Minecraft's ItemStack: a count of one item; the empty stack holds none.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);

    private final Item item;
    private final int count;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public ItemStack m_41777_() {
        return m_41619_() ? f_41583_ : new ItemStack(item, count);
    }

    public boolean m_41619_() {
        return item == null || count <= 0;
    }

    public Component m_41786_() {
        return Component.m_237113_(m_41619_() ? "Air" : item.name);
    }

    /**
     * An empty stack gives its own item, null for the shared one; Minecraft's gives air.
     */
    public Item m_41720_() {
        return item;
    }

    public int m_41613_() {
        return count;
    }
}
