// Stand-in for the game's PlayerTeam: a named team of players.
package net.minecraft.world.scores;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class PlayerTeam extends Team {

    final String name;
    final Set<String> players = ConcurrentHashMap.newKeySet();
    private volatile Visibility nameTagVisibility;

    PlayerTeam(String name) {
        this.name = name;
    }

    public void m_83346_(Visibility visibility) {
        nameTagVisibility = visibility;
    }
}
