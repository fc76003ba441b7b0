// Stand-in for the game's AABB: a box between two corners.
package net.minecraft.world.phys;

public class AABB {

    public final Vec3 min;
    public final Vec3 max;

    public AABB(Vec3 min, Vec3 max) {
        this.min = min;
        this.max = max;
    }
}
