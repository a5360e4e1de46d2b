// Stand-in for Minecraft's ServerPlayer: a player on the server, with the messages its client received.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

public class ServerPlayer {
    public final List<Object> received = new ArrayList<>();
}
