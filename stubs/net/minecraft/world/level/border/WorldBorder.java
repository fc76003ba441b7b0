// Stand-in for the game's WorldBorder: a square around a centre whose size can move over time.
package net.minecraft.world.level.border;

/**
 * Has no change listeners, unlike the game's border, so changes reach no client.
 */
public class WorldBorder {

    private double centerX;
    private double centerZ;
    private double from = 59999968;
    private double to = 59999968;
    private long start;
    private long millis;

    public void m_61949_(double x, double z) {
        centerX = x;
        centerZ = z;
    }

    public void m_61917_(double size) {
        m_61919_(size, size, 0);
    }

    public double m_61959_() {
        long passed = System.currentTimeMillis() - start;
        return passed >= millis ? to : from + (to - from) * passed / millis;
    }

    public void m_61919_(double from, double to, long millis) {
        this.from = from;
        this.to = to;
        this.millis = millis;
        start = System.currentTimeMillis();
    }

    @Override
    public String toString() {
        double size = m_61959_();
        return size + " around " + centerX + " " + centerZ + (size == to ? "" : ", moving to " + to);
    }
}
