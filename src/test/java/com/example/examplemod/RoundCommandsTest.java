/*
 * Tests the round commands through the shared Console server, reading the border, timer, sidebar,
 * boss bar and player lines back from status. /configgame takes the centre x y z, the starting
 * border size, the final border size and the round length in minutes, plus an optional mode word;
 * an unknown word such as solo gives DEFAULT. The timed tests wait in real time, the last one up
 * to 72 s for a round to run out.
 */
package com.example.examplemod;

import static com.example.examplemod.Console.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class RoundCommandsTest {

    @Test
    void configgameStoresLaserAndDefaultRoundsAndRefusesBadInput() {
        assertTrue(run("/configgame 0 64 0 100 20 1 laser").contains("Modus: LASER"));
        // A border of 5 is below the argument's minimum of 10, so the dispatcher refuses the line
        // before the mod runs.
        assertTrue(run("/configgame 0 64 0 5 20 1").contains("must not be less than 10"));
        // Alice has permission level 0, so the /configgame node's requirement rejects her and the
        // dispatcher answers Unknown command; the 300 is never stored.
        assertTrue(run("Alice /configgame 0 64 0 300 20 1").contains("[to Alice] Unknown command"));
        String status = run("/startgame", "status");
        assertEquals(100, border(status));
        assertTrue(line(status, "Alice").contains("LASER-BLASTER"), status);

        run("/configgame 0 64 0 100 20 1 solo");
        status = run("/startgame", "status");
        assertTrue(status.contains("Modus: §bDEFAULT"), status);
        assertTrue(line(status, "Bob").contains("items [§c§lSpawn-Banner"), status);
    }

    @Test
    void startgamePutsPlayersAtTheCentreAndShrinksTheBorderAfterTheProtection() throws InterruptedException {
        // Alice moves away first, so /startgame has to bring her back to the centre 5 64 5.
        run("/configgame 5 64 5 100 20 1", "Alice move 30 64 30");
        int mark = mark();
        String status = run("Bob /startgame", "status");
        assertEquals(100, border(status));
        for (String name : new String[] {"Alice", "Bob"}) {
            assertTrue(line(status, name).matches(name + " at 5.0 64.0 5.0, .*effects \\[.*\\], items \\[§c§lSpawn-Banner.*\\], SURVIVAL"), status);
            assertTrue(line(status, name).contains("f_19609_") && line(status, name).contains("f_19606_") && line(status, name).contains("f_19618_"), status);
            assertTrue(status.contains("§f" + name + ": §a0 Kills"), status);
        }
        assertTrue(status.contains("99 §eTime: 01:00"), status);

        await(mark, "DIE SCHUTZZEIT IST VORBEI", 12);
        Thread.sleep(1500);
        status = run("status");
        assertTrue(border(status) < 99 && status.contains("moving to 80.0"), status);
    }

    @Test
    void stopgameBroadcastsTheLeaderboardAndClearsTheRound() {
        run("/configgame 0 64 0 100 20 1", "/startgame");
        String output = run("/stopgame");
        assertTrue(output.contains("DAS SPIEL IST ZU ENDE! (BEENDET DURCH HOST)") && output.contains("2. "), output);
        String status = run("status");
        assertEquals(59999968, border(status));
        assertTrue(line(status, "Alice").contains("items []"), status);
        // Main prints these lines only while a sidebar or a shown boss bar exists.
        assertFalse(status.contains("Sidebar:") || status.contains("Boss bar:"), status);
    }

    @Test
    void pauseHoldsTheTimeFreezeHoldsThePlayersAndResumeGoesOn() throws InterruptedException {
        int mark = mark();
        run("/configgame 0 64 0 100 20 1", "/startgame");
        await(mark, "DIE SCHUTZZEIT IST VORBEI", 12);
        run("/pausegame");
        Thread.sleep(1200);
        String paused = find(run("status"), "Time: (\\S+)");
        Thread.sleep(1500);
        // Two readings taken 1.5 s apart match while the round is paused.
        assertEquals(paused, find(run("status"), "Time: (\\S+)"));

        run("/freezegame", "Alice move 9 64 9");
        Thread.sleep(2000);
        String alice = line(run("status"), "Alice");
        // While frozen, Alice is back at the centre 0 64 0 within 2 s of her move, with slowness.
        assertTrue(alice.startsWith("Alice at 0.0 64.0 0.0") && alice.contains("slowness"), alice);

        assertFalse(line(run("/resumegame", "status"), "Alice").contains("slowness"));
        Thread.sleep(2200);
        assertNotEquals(paused, find(run("status"), "Time: (\\S+)"));
    }

    @Test
    void aOneMinuteRoundEndsByItself() throws InterruptedException {
        int mark = mark();
        run("/configgame 0 64 0 100 20 1", "/startgame");
        await(mark, "[Chat] §c2...", 72);
        assertEquals(20, border(run("status")), 0.5);
        await(mark, "DAS SPIEL IST ZU ENDE! (ZEIT ABGELAUFEN)", 5);
        assertTrue(since(mark).contains("BESTENLISTE (KILLS)"));
    }
}
