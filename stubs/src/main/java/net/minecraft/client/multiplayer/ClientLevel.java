// Stand-in for Minecraft's client level: its game time, one further each tick.
package net.minecraft.client.multiplayer;

public class ClientLevel {
    public long gameTime;

    public long m_46467_() {
        return gameTime;
    }
}
