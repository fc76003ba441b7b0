// Stand-in for the game's Scoreboard: objectives with their scores, teams and the display slots.
package net.minecraft.world.scores;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.world.scores.criteria.ObjectiveCriteria;

public class Scoreboard {

    private final Map<String, Objective> objectives = new HashMap<>();
    private final Map<String, PlayerTeam> teams = new HashMap<>();
    private final Map<Integer, Objective> displaySlots = new HashMap<>();

    public Objective m_83477_(String name) {
        return objectives.get(name);
    }

    public void m_83502_(Objective objective) {
        objectives.remove(objective.name);
        displaySlots.values().removeIf(objective::equals);
    }

    public PlayerTeam m_83489_(String name) {
        return teams.get(name);
    }

    public void m_83475_(PlayerTeam team) {
        teams.remove(team.name);
    }

    public PlayerTeam m_83492_(String name) {
        PlayerTeam team = new PlayerTeam(name);
        teams.put(name, team);
        return team;
    }

    /**
     * Leaves the player in any other team here; the game first takes them out of their old team.
     */
    public boolean m_6546_(String player, PlayerTeam team) {
        return team.players.add(player);
    }

    /**
     * Replaces an objective of the same name here; the game throws instead.
     */
    public Objective m_83436_(String name, ObjectiveCriteria criteria, Component title, ObjectiveCriteria.RenderType renderType) {
        Objective objective = new Objective(name, title);
        objectives.put(name, objective);
        return objective;
    }

    /** Shows the objective in a slot; slot 1 is the sidebar. */
    public void m_7136_(int slot, Objective objective) {
        displaySlots.put(slot, objective);
    }

    public Objective sidebar() {
        return displaySlots.get(1);
    }

    public Collection<String> m_83482_() {
        Set<String> names = new HashSet<>();
        for (Objective objective : objectives.values()) names.addAll(objective.scores.keySet());
        return names;
    }

    public void m_83479_(String name, Objective objective) {
        objective.scores.remove(name);
    }

    public Score m_83471_(String name, Objective objective) {
        return objective.scores.computeIfAbsent(name, k -> new Score());
    }
}
