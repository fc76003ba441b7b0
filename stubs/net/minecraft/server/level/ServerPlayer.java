// Stand-in for the game's ServerPlayer: a player on the server, with a game mode and a connection.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {

    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl();
    private GameType gameType;

    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
    }

    public void m_143403_(GameType gameType) {
        this.gameType = gameType;
    }

    /**
     * Prints the message to standard output, unlike the game, which sends it to the player's
     * client.
     */
    public void m_213846_(Component message) {
        System.out.println("[to " + m_6302_() + "] " + message.getString());
    }

    public ServerLevel m_284548_() {
        return level;
    }

    @Override
    public String toString() {
        return super.toString() + (gameType == null ? "" : ", " + gameType);
    }
}
