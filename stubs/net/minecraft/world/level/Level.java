// Stand-in for the game's Level: a world; this one always runs on the server side.
package net.minecraft.world.level;

public abstract class Level {

    public boolean m_5776_() {
        return false;
    }
}
