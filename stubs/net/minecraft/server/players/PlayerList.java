// Stand-in for the game's PlayerList: the players online and the chat they all see.
package net.minecraft.server.players;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {

    private final List<ServerPlayer> players = new CopyOnWriteArrayList<>();

    public List<ServerPlayer> m_11314_() {
        return players;
    }

    public void m_240416_(Component message, boolean overlay) {
        System.out.println("[Chat] " + message.getString());
    }
}
