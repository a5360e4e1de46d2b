// Stand-in for Minecraft's CommandSourceStack: who runs a command, with a permission level, a player or none,
// and the feedback sent back.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    public final List<String> feedback = new ArrayList<>();
    private final int permissionLevel;
    private final ServerPlayer player;

    public CommandSourceStack(int permissionLevel, ServerPlayer player) {
        this.permissionLevel = permissionLevel;
        this.player = player;
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    /**
     * broadcastToAdmins is ignored; Minecraft's also sends the message to other operators when it
     * is true.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToAdmins) {
        feedback.add(message.get().getString());
    }
}
