// Stand-in for the game's BlockPos: the whole-number position of a block.
package net.minecraft.core;

import net.minecraft.world.phys.Vec3;

/**
 * Lacks the game's equals and hashCode, so equal coordinates compare unequal.
 */
public class BlockPos {

    private final int x;
    private final int y;
    private final int z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static BlockPos m_274446_(Vec3 point) {
        return new BlockPos((int) Math.floor(point.f_82479_), (int) Math.floor(point.f_82480_), (int) Math.floor(point.f_82481_));
    }

    public BlockPos m_7494_() {
        return new BlockPos(x, y + 1, z);
    }

    public int m_123341_() {
        return x;
    }

    public int m_123342_() {
        return y;
    }

    public int m_123343_() {
        return z;
    }
}
