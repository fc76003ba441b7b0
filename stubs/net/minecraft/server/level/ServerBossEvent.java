// Stand-in for the game's ServerBossEvent: a boss bar shown to the players added to it.
package net.minecraft.server.level;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

public class ServerBossEvent extends BossEvent {

    /** The boss bars that some player sees, for the console's status. */
    public static final Set<ServerBossEvent> SHOWN = new HashSet<>();

    private final Set<String> players = new HashSet<>();

    public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
        super(name, color, overlay);
    }

    public void m_6543_(ServerPlayer player) {
        players.add(player.m_6302_());
        SHOWN.add(this);
    }

    public void m_7706_() {
        players.clear();
        SHOWN.remove(this);
    }

    @Override
    public String toString() {
        return super.toString() + ", seen by " + players;
    }
}
