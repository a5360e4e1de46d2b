// Stand-in for Forge's HUD, handed to each overlay; the mod uses nothing of it.
package net.minecraftforge.client.gui.overlay;

public class ForgeGui {
}
