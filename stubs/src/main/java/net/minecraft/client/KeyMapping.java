// Stand-in for Minecraft's KeyMapping: a named action bound to a key, counting its presses.
package net.minecraft.client;

public class KeyMapping {
    private final int key;
    private int clickCount;

    public KeyMapping(String name, int keyCode, String category) {
        this.key = keyCode;
    }

    /** The game calls this for every key pressed; only this mapping's key counts. */
    public void click(int keyCode) {
        if (keyCode == key) clickCount++;
    }

    /** True once for each press not yet consumed. */
    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
}
