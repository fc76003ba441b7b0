// Stand-in for the game's Entity: a named thing in the level with a position and a look direction.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;

public class Entity {

    public final ServerLevel level;
    private final String name;
    private final UUID uuid = UUID.randomUUID();
    private Vec3 position = new Vec3(0, 0, 0);
    private Vec3 look = new Vec3(0, 0, 1);

    public Entity(ServerLevel level, String name) {
        this.level = level;
        this.name = name;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public Vec3 m_20182_() {
        return position;
    }

    public void m_6021_(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public double m_20185_() {
        return position.f_82479_;
    }

    public double m_20186_() {
        return position.f_82480_;
    }

    public double m_20189_() {
        return position.f_82481_;
    }

    /**
     * Fixed 1.62 above the feet here; in the game the eye height depends on the entity's type and
     * pose.
     */
    public Vec3 m_146892_() {
        return position.m_82520_(0, 1.62, 0);
    }

    public Vec3 m_20154_() {
        return look;
    }

    /** Turns the entity so that it looks from its eye at the point. */
    public void lookAt(Vec3 point) {
        Vec3 way = point.m_82549_(m_146892_().m_82490_(-1));
        look = way.m_82490_(1 / Math.sqrt(way.f_82479_ * way.f_82479_ + way.f_82480_ * way.f_82480_ + way.f_82481_ * way.f_82481_));
    }

    /**
     * Always true here; the game gives false once the entity has been removed.
     */
    public boolean m_6084_() {
        return true;
    }

    public MinecraftServer m_20194_() {
        return level.server;
    }

    public String m_6302_() {
        return name;
    }

    @Override
    public String toString() {
        return name + " at " + position;
    }
}
