// Stand-in for the game's Team: what a team shows of its members.
package net.minecraft.world.scores;

public abstract class Team {

    public enum Visibility {
        NEVER
    }
}
