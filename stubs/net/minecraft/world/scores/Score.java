// Stand-in for the game's Score: one name's value in an objective.
package net.minecraft.world.scores;

public class Score {

    int value;

    public void m_83402_(int value) {
        this.value = value;
    }
}
