// Stand-in for the game's ServerLevel: a flat world, solid below y 64 and air above, with its entities and border.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class ServerLevel extends Level {

    private static final int GROUND = 64;

    public final MinecraftServer server;
    /** Players and mobs, alive or dead. */
    public final List<Entity> entities = new CopyOnWriteArrayList<>();
    private final WorldBorder border = new WorldBorder();

    public ServerLevel(MinecraftServer server) {
        this.server = server;
    }

    public WorldBorder m_6857_() {
        return border;
    }

    /**
     * Plays no sound here, unlike the game, which sends the sound to the players nearby.
     */
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    /**
     * Shows no particles here, unlike the game, which sends them to nearby players.
     */
    public void m_8767_(ParticleTypes particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
    }

    public BlockState m_8055_(BlockPos pos) {
        return new BlockState(pos.m_123342_() >= GROUND);
    }

    /** The entities, other than except, whose box (0.6 wide, 1.8 high above the feet) meets the box and that pass the filter. */
    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
        List<Entity> found = new ArrayList<>();
        for (Entity entity : entities) {
            Vec3 feet = entity.m_20182_();
            if (entity != except && filter.test(entity)
                    && box.min.f_82479_ < feet.f_82479_ + 0.3 && box.max.f_82479_ > feet.f_82479_ - 0.3
                    && box.min.f_82480_ < feet.f_82480_ + 1.8 && box.max.f_82480_ > feet.f_82480_
                    && box.min.f_82481_ < feet.f_82481_ + 0.3 && box.max.f_82481_ > feet.f_82481_ - 0.3) {
                found.add(entity);
            }
        }
        return found;
    }

    /**
     * Gives 64 for every column here, unlike the game, which gives the height of the top block
     * there.
     */
    public int m_6924_(Heightmap.Types type, int x, int z) {
        return GROUND;
    }
}
