// Stand-in for the game's Heightmap: the kinds of surface a height is asked for.
package net.minecraft.world.level.levelgen;

public class Heightmap {

    public enum Types {
        MOTION_BLOCKING_NO_LEAVES
    }
}
