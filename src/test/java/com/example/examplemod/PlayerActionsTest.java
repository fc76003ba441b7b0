/*
 * Tests banners, the laser, kill credit and respawns by typing lines into the one server Console
 * loads, where Alice and Bob, an operator, have already joined. Each test starts a round with
 * /configgame 0 64 0 100 20 1 and /startgame, and the two players' positions and deaths carry over
 * from one test to the next.
 */
package com.example.examplemod;

import static com.example.examplemod.Console.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class PlayerActionsTest {

    /** The player stands alive with full health on the ground inside the border of size 100 around 0 0, not at the given spot. */
    private static void assertRespawnedInside(String status, String name, String notAt) {
        String line = line(status, name);
        assertTrue(line.matches(name + " at \\S+ 64.0 \\S+, health 20.0, alive.*") && !line.startsWith(name + " at " + notAt), status);
        // 50 is half the border size 100, so an x and a z of magnitude under 50 lie inside it; for
        // example 49.9 passes and 50.0 fails.
        assertTrue(Math.abs(Double.parseDouble(find(line, " at (\\S+)"))) < 50 && Math.abs(Double.parseDouble(find(line, " 64.0 (\\S+),"))) < 50, line);
    }

    @Test
    void aBannerOnTheGroundSetsTheSpawn() {
        run("/configgame 0 64 0 100 20 1", "/startgame");
        // Using the top of block 5 63 5 sets the spawn, so Bob's kill then respawns Alice at 5.5
        // 64.0 5.5.
        assertTrue(run("Alice use 5 63 5").contains("[to Alice] §a📍 Fester Spawnpunkt"));
        String status = run("Bob kill Alice", "status");
        assertTrue(line(status, "Alice").startsWith("Alice at 5.5 64.0 5.5, health 20.0, alive"), status);
        assertTrue(status.contains("§fBob: §a1 Kills"), status);
    }

    @Test
    void aBannerInTheAirResetsTheSpawn() throws InterruptedException {
        run("/configgame 0 64 0 100 20 1", "/startgame", "Alice use 5 63 5");
        Thread.sleep(300);
        // With no coordinates Main posts only the air click, which resets the spawn.
        assertTrue(run("Alice use").contains("[to Alice] §e🎲 Spawnpunkt zurückgesetzt!"));
        assertRespawnedInside(run("Bob kill Alice", "status"), "Alice", "5.5 64.0 5.5");
    }

    @Test
    void theLaserHitsOncePerCooldownAndStopsAtTheGround() throws InterruptedException {
        // Bob stands at the centre 0 64 0 and aims at 10 65 0, right above Alice's feet.
        run("/configgame 0 64 0 100 20 1 laser", "/startgame", "Alice move 10 64 0", "Bob look 10 65 0");
        String status = run("Bob use", "status");
        assertRespawnedInside(status, "Alice", "10.0 64.0 0.0");
        assertTrue(status.contains("§fBob: §a1 Kills"), status);

        // A second shot straight away falls within the cooldown, so there is no hit and the count
        // stays at 1 kill.
        status = run("Alice move 10 64 0", "Bob use", "status");
        assertTrue(line(status, "Alice").startsWith("Alice at 10.0 64.0 0.0") && status.contains("§fBob: §a1 Kills"), status);

        Thread.sleep(600);
        // After the 600 ms cooldown, a shot aimed at 5 63 0 meets the ground before it reaches
        // Alice at 10 60 0.
        status = run("Alice move 10 60 0", "Bob look 5 63 0", "Bob use", "status");
        assertTrue(line(status, "Alice").startsWith("Alice at 10.0 60.0 0.0") && status.contains("§fBob: §a1 Kills"), status);
    }

    @Test
    void onlyPlayersGetKillCredit() {
        run("/configgame 0 64 0 100 20 1", "/startgame", "spawn Zombie 3 64 3");
        String status = run("Zombie kill Alice", "status");
        assertTrue(line(status, "Alice").contains("alive") && !status.contains("§a1 Kills"), status);
        status = run("Alice kill Zombie", "status");
        assertTrue(status.contains("§fAlice: §a1 Kills") && line(status, "Zombie") == null, status);
    }

    @Test
    void aPlayerWhoDiedBeforeTheRoundRespawnsInsideTheBorder() {
        run("/stopgame", "Bob kill Alice");
        assertTrue(line(run("status"), "Alice").contains("dead"));
        run("/configgame 0 64 0 100 20 1", "/startgame");
        assertRespawnedInside(run("Alice respawn", "status"), "Alice", "0.0 64.0 0.0");
    }
}
