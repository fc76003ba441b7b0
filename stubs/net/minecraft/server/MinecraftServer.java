// Stand-in for the game's MinecraftServer: holds the game rules, players, overworld and scoreboard, and runs tasks on its server thread.
package net.minecraft.server;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.scores.Scoreboard;

public class MinecraftServer implements Executor {

    private final ExecutorService serverThread = Executors.newSingleThreadExecutor(task -> new Thread(task, "Server thread"));

    private final GameRules gameRules = new GameRules();
    private final PlayerList playerList = new PlayerList();
    private final ServerLevel overworld = new ServerLevel(this);
    private final Scoreboard scoreboard = new Scoreboard();

    public GameRules m_129900_() {
        return gameRules;
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    public ServerLevel m_129783_() {
        return overworld;
    }

    public Scoreboard m_129896_() {
        return scoreboard;
    }

    /** Runs the task on the server thread, after the tasks handed in before it. */
    @Override
    public void execute(Runnable task) {
        serverThread.execute(task);
    }
}
