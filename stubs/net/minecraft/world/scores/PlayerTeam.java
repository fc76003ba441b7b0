// Stand-in for the game's PlayerTeam: a named team of players.
package net.minecraft.world.scores;

import java.util.HashSet;
import java.util.Set;

public class PlayerTeam extends Team {

    final String name;
    final Set<String> players = new HashSet<>();
    private Visibility nameTagVisibility;

    PlayerTeam(String name) {
        this.name = name;
    }

    public void m_83346_(Visibility visibility) {
        nameTagVisibility = visibility;
    }
}
