/*
 * Runs a timed battle-royale or laser-tag round on a Forge server, using static state that
 * commands, a timer and event handlers all share. setConfig stores the settings. startGame first
 * resets everything through stopGame, then prepares the players, scoreboard, border and boss bar,
 * and schedules a 10-second protection countdown. After the countdown a one-second tick counts
 * down, shrinks the border in stages and ends the game at zero. Every timed task is wrapped by
 * onServerThread, so it runs on the server thread alongside the event handlers, which act only
 * while isGameRunning is true.
 */
package com.example.examplemod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Objective;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Scoreboard;
import net.minecraft.world.scores.Team;
import net.minecraft.world.scores.criteria.ObjectiveCriteria;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class BattleRoyaleManager {

    /**
     * Null until setConfig sets it or startGame falls back to the command source's position.
     * stopGame and respawnPlayerSafely are public and check it for null before using it.
     */
    public static Vec3 centerPos = null;
    public static int startBorderSize = 500;
    public static int endBorderSize = 50;
    /**
     * Multiplied by 60 at start, so 10 gives 600 seconds and each of the eight border stages lasts
     * 75 s.
     */
    public static int gameTimeMinutes = 10;
    
    /**
     * After setConfig this is only ever "laser" or "default". Any other mode text, or null,
     * becomes "default".
     */
    public static String gameMode = "default";

    /**
     * isGameRunning gates the tick and every event handler, and isPaused stops the countdown.
     * isFrozen also pins players to freezePositions on each tick; freezeGame always pauses first,
     * so a frozen game is also paused.
     */
    public static boolean isGameRunning = false;
    public static boolean isPaused = false;
    public static boolean isFrozen = false;

    /**
     * Created anew on each start. The stopGame call at the start of startGame acts on the previous
     * game's bar before the new one replaces it.
     */
    private static ServerBossEvent bossBar;
    /**
     * One executor per game. Shutting it down cancels its pending schedules and, through
     * onServerThread, turns tasks already queued on the server thread into no-ops.
     */
    private static ScheduledExecutorService timerService;
    /**
     * Only the running, unpaused tick decrements this. elapsed, computed as totalGameSeconds minus
     * secondsRemaining, drives the border stages and the glowing pulse.
     */
    private static int secondsRemaining;
    private static int totalGameSeconds;
    
    /**
     * Keyed by the same name string that is added to the nametag team. It is a HashMap, so the
     * scoreboard lists players in hash order, while the end summary sorts by count.
     */
    private static final Map<String, Integer> playerKills = new HashMap<>();
    /**
     * Filled by freezeGame for the players online at that moment. Players who join later have no
     * entry and are not pinned.
     */
    private static final Map<UUID, Vec3> freezePositions = new HashMap<>();
    /**
     * Set by a banner click on a block and removed by a banner click in the air. It is cleared on
     * each start and ignored in laser mode.
     */
    private static final Map<UUID, BlockPos> playerSpawns = new HashMap<>();
    
    /**
     * Millisecond timestamps of each shooter's last successful shot, read by
     * fireLaserWithCooldown.
     */
    private static final Map<UUID, Long> lastLaserTime = new HashMap<>();
    
    private static final Map<UUID, Long> lastBannerBlockClick = new HashMap<>();
    
    private static final Random random = new Random();

    /**
     * Only stores values. The event handlers read gameMode at once, but totalGameSeconds and the
     * border sizes take effect at the next startGame or stage change.
     */
    public static void setConfig(Vec3 pos, int startBorder, int endBorder, int time, String mode) {
        centerPos = pos;
        startBorderSize = startBorder;
        endBorderSize = endBorder;
        gameTimeMinutes = time;
        gameMode = (mode != null && mode.equalsIgnoreCase("laser")) ? "laser" : "default";
    }

    public static void startGame(CommandSourceStack source) {
        MinecraftServer server = source.m_81377_();
        if (centerPos == null) centerPos = source.m_81371_();

        // The RESET stop shuts down any earlier timer, removes the old objective and team, and
        // skips the end summary. It must run before the new executor, team and objective are
        // created, or it would tear those down too.
        stopGame(server, "RESET");

        isGameRunning = true;
        isPaused = false;
        isFrozen = false;
        // A value of 10 minutes gives 600. A value of 0 gives 0, so stageDuration is 0 and no
        // border stage runs, and the first tick drops to -1 and stops the game.
        totalGameSeconds = gameTimeMinutes * 60;
        secondsRemaining = totalGameSeconds;
        playerKills.clear();
        freezePositions.clear();
        playerSpawns.clear();

        server.m_129900_().m_46170_(GameRules.f_46133_).m_46246_(true, server);
        // This rule is switched off for the game and switched back on in stopGame.
        server.m_129900_().m_46170_(GameRules.f_46139_).m_46246_(false, server);

        // A snapshot of the players online now: only these players get kill entries, team
        // membership, items and the boss bar.
        List<ServerPlayer> players = server.m_6846_().m_11314_();
        setupNametagsTeam(server, players);
        
        for (ServerPlayer player : players) {
            // Each starting player starts at 0, so all of them appear on the scoreboard before
            // scoring.
            playerKills.put(player.m_6302_(), 0);
            player.m_143403_(GameType.SURVIVAL);
            player.m_6021_(centerPos.f_82479_, centerPos.f_82480_, centerPos.f_82481_);
            
            // Both 200-tick effects last 10 s and match the protection phase. The third effect
            // lasts 999999 ticks, far longer than any game.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 200, 0, false, false));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 200, 255, false, false));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19618_, 999999, 255, false, false));

            if (!gameMode.equals("laser")) {
                ItemStack spawnBanner = new ItemStack(Items.f_42727_);
                spawnBanner.m_41714_(Component.m_237113_("§c§lSpawn-Banner (Boden=Setzen | Luft=Random)"));
                player.m_150109_().m_36054_(spawnBanner);
            } else {
                ItemStack trident = new ItemStack(Items.f_42713_);
                // The colour word in the name is what fireLaser reads to choose its particles, so
                // renaming the trident changes the beam colour.
                if (random.nextBoolean()) {
                    trident.m_41714_(Component.m_237113_("§d§l⚡ MAGENTA LASER-BLASTER"));
                } else {
                    trident.m_41714_(Component.m_237113_("§b§l⚡ CYAN LASER-BLASTER"));
                }
                trident.m_41663_(Enchantments.f_44979_, 1);
                player.m_150109_().m_36054_(trident);
            }
        }

        setupScoreboard(server);
        updateScoreboard(server);

        server.m_129783_().m_6857_().m_61949_(centerPos.f_82479_, centerPos.f_82481_);
        // The border starts at full size around centerPos, and the first shrink only begins when
        // the protection phase ends.
        server.m_129783_().m_6857_().m_61917_(startBorderSize);

        String titleMode = gameMode.equals("laser") ? "LASERTAG" : "BATTLE ROYALE";
        bossBar = new ServerBossEvent(Component.m_237113_("§l⚔ " + titleMode + " - SCHUTZZEIT ⚔"), BossEvent.BossBarColor.YELLOW, BossEvent.BossBarOverlay.PROGRESS);
        players.forEach(bossBar::m_6543_);

        server.m_6846_().m_240416_(Component.m_237113_("§e⚡ Schutzzeit aktiv! Modus: §b" + gameMode.toUpperCase() + "§e! Start in 10s..."), false);

        // The timer thread is a daemon, so it does not keep the process alive after the server stops.
        timerService = Executors.newSingleThreadScheduledExecutor(task -> {
            Thread thread = new Thread(task);
            thread.setDaemon(true);
            return thread;
        });

        // Countdown task i runs at 10 - i seconds, so "5" appears at 5 s and "1" at 9 s, just
        // before the main task at 10 s.
        for (int i = 5; i >= 1; i--) {
            // The lambda needs an effectively final copy of the loop variable.
            int count = i;
            timerService.schedule(onServerThread(server, () -> {
                playSoundEffects(server);
                server.m_6846_().m_240416_(Component.m_237113_("§eSchutzzeit endet in " + count + "..."), false);
            }), 10 - i, TimeUnit.SECONDS);
        }

        // At 10 s the protection phase ends. Stage 0 of the border starts, then the one-second
        // tick begins with no initial delay, so the first decrement happens at once.
        timerService.schedule(onServerThread(server, () -> {
            server.m_6846_().m_240416_(Component.m_237113_("§c🔥 DIE SCHUTZZEIT IST VORBEI! KÄMPFT!"), false);
            bossBar.m_6451_(BossEvent.BossBarColor.RED);
            updateBorderStage(server);

            // Scheduled on timerService as read at this moment. onServerThread only lets this task
            // run while its own executor is live, so after a restart the old game's task never
            // reaches this line.
            timerService.scheduleAtFixedRate(onServerThread(server, () -> {
                if (!isGameRunning) return;
                
                // Positions are restored once per tick, that is once per second. Players without a
                // stored position are left alone.
                if (isFrozen) {
                    for (ServerPlayer p : server.m_6846_().m_11314_()) {
                        Vec3 pos = freezePositions.get(p.m_20148_());
                        if (pos != null) p.m_6021_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
                    }
                    return;
                }
                
                // While paused, nothing below runs: the time, scoreboard, stages and warnings all
                // stand still.
                if (isPaused) return;

                secondsRemaining--; 
                // The bar falls from 1 toward 0, so with 600 s in total and 300 s left it shows
                // 0.5. Math.max keeps the final -1 case at 0.
                float progress = (float) secondsRemaining / totalGameSeconds;
                bossBar.m_142711_(Math.max(0, progress));

                // For example, 125 seconds gives 02:05.
                int mins = secondsRemaining / 60;
                int secs = secondsRemaining % 60;
                bossBar.m_6456_(Component.m_237113_(String.format("§l⚔ ZEIT VERBLEIBEND: %02d:%02d ⚔", mins, secs)));

                updateScoreboard(server);

                int elapsed = totalGameSeconds - secondsRemaining;
                // Stage boundaries fall on multiples of stageDuration. With 600 s these are 75,
                // 150, ... 600. With 100 s, integer division gives 12, so the last boundary is 96
                // (stage 8), and the 4 s after it add no stage.
                int stageDuration = totalGameSeconds / 8;
                if (stageDuration > 0 && elapsed % stageDuration == 0) {
                    updateBorderStage(server);
                }

                // These warnings only fire if the game is longer than the mark. In a 5-minute game
                // the first tick already reads 299, so the 300 message never appears.
                if (secondsRemaining == 300) {
                    playSoundEffects(server);
                    server.m_6846_().m_240416_(Component.m_237113_("§c⏳ Noch 5 Minuten verbleibend!"), false);
                } else if (secondsRemaining == 60) {
                    playSoundEffects(server);
                    server.m_6846_().m_240416_(Component.m_237113_("§c⏳ Noch 1 Minute verbleibend!"), false);
                } else if (secondsRemaining == 30) {
                    playSoundEffects(server);
                    server.m_6846_().m_240416_(Component.m_237113_("§c⏳ Noch 30 Sekunden verbleibend!"), false);
                } else if (secondsRemaining == 10) {
                    playSoundEffects(server);
                    server.m_6846_().m_240416_(Component.m_237113_("§c⏳ Noch 10 Sekunden verbleibend!"), false);
                }

                // Every 50 elapsed seconds all online players glow for 200 ticks, i.e. 10 s.
                // elapsed > 0 skips the very start.
                if (elapsed > 0 && elapsed % 50 == 0) {
                    server.m_6846_().m_240416_(Component.m_237113_("§e✨ GLOWING! Alle Spieler leuchten für 10 Sekunden!"), false);
                    for (ServerPlayer p : server.m_6846_().m_11314_()) {
                        p.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 200, 0, false, false));
                    }
                }

                // At 0 the tick calls stopGame, which shuts down the executor that schedules this
                // tick. Nothing after that call runs again.
                if (secondsRemaining <= 5 && secondsRemaining > 0) {
                    playSoundEffects(server);
                    server.m_6846_().m_240416_(Component.m_237113_("§c" + secondsRemaining + "..."), false);
                } else if (secondsRemaining <= 0) {
                    // The reason is "ZEIT ABGELAUFEN", so unlike the RESET stop this one
                    // broadcasts the summary.
                    stopGame(server, "ZEIT ABGELAUFEN");
                }

            }), 0, 1, TimeUnit.SECONDS);
        }), 10, TimeUnit.SECONDS);
    }

    // The timer thread only hands its tasks on: they run on the server thread, like commands and
    // events, so the world, the scoreboard and the kill map are only changed there. A task that
    // is still waiting there when its game is stopped is dropped.
    private static Runnable onServerThread(MinecraftServer server, Runnable task) {
        // Captures the executor at wrap time, so each task is tied to the game it was created for,
        // even after startGame replaces the field.
        ScheduledExecutorService service = timerService;
        return () -> server.execute(() -> {
            // server.execute queues the work on the server thread. The shutdown check runs there,
            // just before the task, so a stop that happens between queueing and running still
            // drops it.
            if (!service.isShutdown()) task.run();
        });
    }

    /**
     * Called by startGame with "RESET" and by the tick with "ZEIT ABGELAUFEN". It also runs when
     * no game has started, because each step checks for null, shutdown state or a missing
     * objective or team.
     */
    public static void stopGame(MinecraftServer server, String reason) {
        isGameRunning = false;
        isPaused = false;
        isFrozen = false;

        // shutdownNow only affects the timer thread. A tick already running on the server thread,
        // such as the one calling this at zero, finishes normally.
        if (timerService != null && !timerService.isShutdown()) timerService.shutdownNow();
        if (bossBar != null) bossBar.m_7706_();

        // The border is set to this fixed size on every stop, including the RESET stop that
        // startGame then overrides with startBorderSize.
        server.m_129783_().m_6857_().m_61917_(59999968.0);
        server.m_129900_().m_46170_(GameRules.f_46139_).m_46246_(true, server);

        for (ServerPlayer p : server.m_6846_().m_11314_()) {
            // This removes every stack of the two handed-out item types, not only the stacks given
            // at start.
            p.m_150109_().m_36022_(
                item -> item.m_41720_() == Items.f_42727_ || item.m_41720_() == Items.f_42713_,
                -1, p.f_36095_.m_39730_()
            );
            // Players are sent back to centerPos when it is set, including on the RESET at start,
            // before startGame places them again.
            if (centerPos != null) p.m_6021_(centerPos.f_82479_, centerPos.f_82480_, centerPos.f_82481_);
        }

        // The reason is compared exactly, so only the literal "RESET" suppresses the summary.
        if (!reason.equals("RESET")) {
            // Runs before the objective is removed and while playerKills still holds this game's
            // counts, which are only cleared at the next start.
            broadcastEndSummary(server, reason);
        }
        
        Scoreboard board = server.m_129896_();
        Objective obj = board.m_83477_("br_board");
        // Uses the same fixed name that setupScoreboard creates, so only this mod's objective is
        // removed.
        if (obj != null) board.m_83502_(obj);
        
        PlayerTeam team = board.m_83489_("br_no_nametags");
        if (team != null) board.m_83475_(team);
    }

    /**
     * Returns without effect when no game runs or when it is already paused, so freezeGame can
     * call it either way.
     */
    public static void pauseGame(MinecraftServer server) {
        if (!isGameRunning || isPaused) return;
        isPaused = true;
        double currentSize = server.m_129783_().m_6857_().m_61959_();
        // Setting the size to its current value holds the border in place, replacing any shrink
        // started by updateBorderStage.
        server.m_129783_().m_6857_().m_61917_(currentSize);
        server.m_6846_().m_240416_(Component.m_237113_("§e⏸ Das Spiel wurde pausiert!"), false);
    }

    /**
     * Pausing first stops the countdown and the border. The positions stored after that are what
     * the tick restores each second while frozen.
     */
    public static void freezeGame(MinecraftServer server) {
        if (!isGameRunning) return;
        // Der Freeze-Befehl pausiert direkt mit
        pauseGame(server);
        isFrozen = true;
        freezePositions.clear();
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            freezePositions.put(player.m_20148_(), player.m_20182_());
            // The effect lasts 999999 ticks, and resumeGame removes it by type from every online
            // player.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 999999, 255, false, false));
        }
        server.m_6846_().m_240416_(Component.m_237113_("§cSpielfeld eingefroren! Alle Spieler sind komplett fixiert."), false);
    }

    /**
     * Returns when no game runs, and also when the game is neither paused nor frozen, so a double
     * resume does nothing.
     */
    public static void resumeGame(MinecraftServer server) {
        if (!isGameRunning || (!isPaused && !isFrozen)) return;
        
        if (isFrozen) {
            for (ServerPlayer player : server.m_6846_().m_11314_()) {
                player.m_21195_(MobEffects.f_19597_);
            }
            freezePositions.clear();
            isFrozen = false;
        }
        
        isPaused = false; 
        
        // The stage is recomputed from elapsed time. A shrinking stage restarts from the current
        // size with a full stageDuration, so a stage paused midway takes longer in total. For
        // example, 30 s into a 75 s stage, resuming adds another 75 s. An odd stage just holds the
        // border.
        updateBorderStage(server); 
        server.m_6846_().m_240416_(Component.m_237113_("§a▶ Das Spiel wird fortgesetzt!"), false);
    }

    // =========================================================================
    // EVENTS: BANNER UND SPAWNPUNKTE
    // =========================================================================
    
    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // Ignores every click when no game is running, so banners and tridents act normally
        // outside a game.
        if (!isGameRunning) return;
        
        // Nur die Haupthand, damit nichts doppelt ausgelöst wird
        if (event.getHand() != InteractionHand.MAIN_HAND) return;
        
        ItemStack stack = event.getItemStack();
        
        // The stored spawn is the result of m_7494_ on the clicked block position, the same call
        // respawnPlayerSafely uses to get headPos from feetPos.
        if (stack.m_41720_() == Items.f_42727_) {
            // The spawn is only stored on the server side, but the event is cancelled on both
            // sides so that nothing is placed.
            if (!event.getLevel().m_5776_() && event.getEntity() instanceof ServerPlayer player) {
                // onItemUse reads this timestamp so that the air-click event for the same click
                // does not clear the spawn that was just set.
                lastBannerBlockClick.put(player.m_20148_(), System.currentTimeMillis());
                playerSpawns.put(player.m_20148_(), event.getPos().m_7494_());
                player.m_213846_(Component.m_237113_("§a📍 Fester Spawnpunkt hier auf dem Boden gesetzt!"));
                player.m_6330_(SoundEvents.f_11871_, SoundSource.PLAYERS, 1.0f, 1.0f);
            }
            // Stoppt den Spieler etwas zu platzieren
            event.setCanceled(true);
        }
        
        // Checked independently of the banner branch. In default mode a trident click is not
        // handled or cancelled here.
        if (gameMode.equals("laser") && stack.m_41720_() == Items.f_42713_) {
            if (!event.getLevel().m_5776_() && event.getEntity() instanceof ServerPlayer player) {
                fireLaserWithCooldown(player);
            }
            event.setCanceled(true);
        }
    }

    /**
     * Handles clicks into the air with the same item rules as onRightClickBlock. For the banner it
     * clears the saved spawn, unless a block click by the same player came less than 250 ms
     * earlier.
     */
    @SubscribeEvent
    public static void onItemUse(PlayerInteractEvent.RightClickItem event) {
        if (!isGameRunning) return;
        
        // Nur die Haupthand, damit nichts doppelt ausgelöst wird
        if (event.getHand() != InteractionHand.MAIN_HAND) return;
        
        ItemStack stack = event.getItemStack();
        
        if (stack.m_41720_() == Items.f_42727_) {
            if (!event.getLevel().m_5776_() && event.getEntity() instanceof ServerPlayer player) {
                
                // Verhindert dass der ins Leere klickende Pings direkt nach dem Boden-Klick auslöst
                long lastClick = lastBannerBlockClick.getOrDefault(player.m_20148_(), 0L);
                // The 250 ms window only covers the follow-up event of one click. A separate later
                // air click still resets the spawn.
                if (System.currentTimeMillis() - lastClick < 250) {
                    // Cancelled and returned early so that the spawn set by the block click just
                    // before stays in place.
                    event.setCanceled(true); 
                    return;
                }

                // Without an entry, the next respawn picks a random point in the area, as
                // respawnPlayerSafely does in laser mode.
                playerSpawns.remove(player.m_20148_());
                player.m_213846_(Component.m_237113_("§e🎲 Spawnpunkt zurückgesetzt! Du respawnst nun wieder RANDOM in der Area."));
                player.m_6330_(SoundEvents.f_12490_.get(), SoundSource.PLAYERS, 1.0f, 1.2f);
            }
            event.setCanceled(true);
        }
        
        if (gameMode.equals("laser") && stack.m_41720_() == Items.f_42713_) {
            if (!event.getLevel().m_5776_() && event.getEntity() instanceof ServerPlayer player) {
                fireLaserWithCooldown(player);
            }
            event.setCanceled(true);
        }
    }

    /**
     * Allows one shot per shooter every 500 ms. A click 400 ms after a shot only plays a short
     * sound, and the stored time stays at the earlier shot.
     */
    private static void fireLaserWithCooldown(ServerPlayer shooter) {
        long currentTime = System.currentTimeMillis();
        long lastTime = lastLaserTime.getOrDefault(shooter.m_20148_(), 0L);

        if (currentTime - lastTime < 500) {
            shooter.m_6330_(SoundEvents.f_11797_, SoundSource.PLAYERS, 0.5f, 1.5f);
            return;
        }

        // The timestamp is only updated on a real shot, so repeated clicks during the cooldown do
        // not extend it.
        lastLaserTime.put(shooter.m_20148_(), currentTime);
        fireLaser(shooter);
    }

    /**
     * Walks along the look direction in steps of 0.1 from 0.5 to 70 blocks, about 696 samples. At
     * each sample it spawns particles, stops at the first non-air block and checks a small box for
     * living targets. The beam ends at the first sample that hits anything.
     */
    private static void fireLaser(ServerPlayer shooter) {
        ServerLevel level = shooter.m_284548_();
        Vec3 eyePos = shooter.m_146892_();
        Vec3 lookVec = shooter.m_20154_();
        double maxDistance = 70.0; 
        
        // Reads the held stack's name, so the colour follows the name given in startGame.
        boolean isMagenta = shooter.m_21205_().m_41786_().getString().contains("MAGENTA");

        level.m_6263_(null, shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_(), SoundEvents.f_12376_, SoundSource.PLAYERS, 1.2f, 1.9f);
        
        Set<Entity> hitEntities = new HashSet<>();

        for (double d = 0.5; d <= maxDistance; d += 0.1) {
            Vec3 currentPos = eyePos.m_82549_(lookVec.m_82490_(d));
            
            if (isMagenta) {
                level.m_8767_(ParticleTypes.f_123799_, currentPos.f_82479_, currentPos.f_82480_, currentPos.f_82481_, 1, 0, 0, 0, 0);
                // A marker particle is added roughly every fifth sample. Because d is a running
                // sum of 0.1, floating-point drift decides exactly which steps pass.
                if (d % 0.5 < 0.1) level.m_8767_(ParticleTypes.f_123810_, currentPos.f_82479_, currentPos.f_82480_, currentPos.f_82481_, 1, 0, 0, 0, 0);
            } else {
                level.m_8767_(ParticleTypes.f_123745_, currentPos.f_82479_, currentPos.f_82480_, currentPos.f_82481_, 1, 0, 0, 0, 0);
                if (d % 0.5 < 0.1) level.m_8767_(ParticleTypes.f_175827_, currentPos.f_82479_, currentPos.f_82480_, currentPos.f_82481_, 1, 0, 0, 0, 0);
            }

            // The particle is spawned before this check, so the beam visibly ends inside the first
            // non-air block.
            if (!level.m_8055_(BlockPos.m_274446_(currentPos)).m_60795_()) {
                break;
            }

            // The box spans 0.8 blocks on each axis around the sample point.
            AABB hitBox = new AABB(currentPos.m_82520_(-0.4, -0.4, -0.4), currentPos.m_82520_(0.4, 0.4, 0.4));
            List<Entity> targets = level.m_6249_(shooter, hitBox, entity -> entity instanceof LivingEntity && entity.m_6084_());

            for (Entity target : targets) {
                // Every living entity inside the same box is hit once, so two players standing
                // close together can both be struck by one shot.
                if (!hitEntities.contains(target)) {
                    hitEntities.add(target);
                    LivingEntity living = (LivingEntity) target;
                    
                    // Tötet das Ziel sofort (1000 Schaden)
                    living.m_6469_(shooter.m_269291_().m_269075_(shooter), 1000.0f); 
                    
                    level.m_8767_(ParticleTypes.f_123812_, currentPos.f_82479_, currentPos.f_82480_, currentPos.f_82481_, 1, 0, 0, 0, 0);
                    shooter.m_6330_(SoundEvents.f_11686_, SoundSource.PLAYERS, 1.0f, 1.2f);
                    shooter.m_6330_(SoundEvents.f_11871_, SoundSource.PLAYERS, 1.0f, 1.0f);
                }
            }
            // The beam stops after the first sample that hit something, so it never passes through
            // a target.
            if (!hitEntities.isEmpty()) {
                break; 
            }
        }
    }

    /**
     * While a game runs, player deaths are cancelled and turned into respawns. A kill is credited
     * whenever the source's m_7639_ is a ServerPlayer, and that also holds for non-player victims.
     */
    @SubscribeEvent
    public static void onEntityDeath(LivingDeathEvent event) {
        if (!isGameRunning) return;
        
        if (event.getEntity() instanceof ServerPlayer victim) {
            event.setCanceled(true); 
            victim.m_21153_(victim.m_21233_());

            if (event.getSource().m_7639_() instanceof ServerPlayer attacker) {
                String attackerName = attacker.m_6302_();
                // An attacker who joined after the start has no entry yet and starts counting from
                // 0 here.
                playerKills.put(attackerName, playerKills.getOrDefault(attackerName, 0) + 1);
                MinecraftServer server = attacker.m_20194_();
                if (server != null) updateScoreboard(server);
            }

            // The cancelled death is handled as an immediate respawn in place, so these players do
            // not go through the normal respawn path.
            respawnPlayerSafely(victim);
            
        } else if (event.getSource().m_7639_() instanceof ServerPlayer attacker) {
            String attackerName = attacker.m_6302_();
            playerKills.put(attackerName, playerKills.getOrDefault(attackerName, 0) + 1);
            MinecraftServer server = attacker.m_20194_();
            if (server != null) updateScoreboard(server);
        }
    }

    public static void respawnPlayerSafely(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        BlockPos spawnPos = playerSpawns.get(player.m_20148_());

        // Laser mode always respawns at random. Default mode uses the spawn saved by a banner
        // click when there is one.
        if (gameMode.equals("laser") || spawnPos == null) {
            // The radius is half the border width minus a 5-block margin, never below 5. A width
            // of 275 gives 132.5.
            double spawnRadius = level.m_6857_().m_61959_() / 2.0 - 5.0; 
            if (spawnRadius < 5.0) spawnRadius = 5.0;

            boolean safePosFound = false;
            int targetX = 0;
            int targetY = 0;
            int targetZ = 0;

            // Up to 30 random tries inside a square around centerPos, or around the origin if
            // centerPos is null. A try succeeds when the heightmap column has air at feet and head
            // height.
            for (int i = 0; i < 30; i++) {
                double randX = (centerPos != null ? centerPos.f_82479_ : 0) + (random.nextDouble() * 2 - 1) * spawnRadius;
                double randZ = (centerPos != null ? centerPos.f_82481_ : 0) + (random.nextDouble() * 2 - 1) * spawnRadius;
                
                int groundY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) randX, (int) randZ);
                
                // The (int) cast truncates toward zero, so -3.7 becomes -3.
                BlockPos feetPos = new BlockPos((int)randX, groundY, (int)randZ);
                BlockPos headPos = feetPos.m_7494_();

                if (level.m_8055_(feetPos).m_60795_() && level.m_8055_(headPos).m_60795_()) {
                    targetX = feetPos.m_123341_();
                    targetY = feetPos.m_123342_();
                    targetZ = feetPos.m_123343_();
                    safePosFound = true;
                    break;
                }
            }

            if (safePosFound) {
                // Mitte des Blocks anspringen
                player.m_6021_(targetX + 0.5, targetY, targetZ + 0.5);
            } else {
                // If all 30 tries fail, the player goes to centerPos. If that is null too, the
                // player stays where they are.
                if (centerPos != null) player.m_6021_(centerPos.f_82479_, centerPos.f_82480_, centerPos.f_82481_);
            }
        } else {
            player.m_6021_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5);
        }

        // Effects are applied again after every respawn. The 40-tick effect gives 2 s of cover on
        // arrival.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19618_, 999999, 255, false, false)); 
        // The long effect is reapplied so that it persists after every respawn.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 40, 255, false, false));
    }

    /**
     * Covers respawns that bypass onEntityDeath, and uses the same spawn rules.
     */
    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (!isGameRunning) return;
        if (event.getEntity() instanceof ServerPlayer player) {
            respawnPlayerSafely(player);
        }
    }

    /**
     * Stages 0, 2, 4 and 6 shrink the border over one stageDuration, each to a quarter step
     * between startBorderSize and endBorderSize. With 500, 50 and 600 s, stage 0 targets 387.5
     * over 75 000 ms, then 275, 162.5 and finally 50 at stage 6. Odd stages and stage 8 hold the
     * current size.
     */
    private static void updateBorderStage(MinecraftServer server) {
        int elapsed = totalGameSeconds - secondsRemaining;
        int stageDuration = totalGameSeconds / 8;
        if (stageDuration <= 0) return;
        int currentStage = elapsed / stageDuration;
        // Gerade Phasen bis 6: Zone schrumpft, ungerade Phasen und Phase 8: Zone bleibt stehen
        if (currentStage % 2 == 0 && currentStage < 8) {
            int moveStep = (currentStage / 2) + 1; 
            double targetSize = startBorderSize - ((startBorderSize - endBorderSize) * (moveStep / 4.0));
            // The shrink starts from the current size rather than the previous target, so a pause
            // or a late call continues from wherever the border is.
            server.m_129783_().m_6857_().m_61919_(server.m_129783_().m_6857_().m_61959_(), targetSize, stageDuration * 1000L);
            server.m_6846_().m_240416_(Component.m_237113_("§c⚠ Die Zone schließt sich!"), false);
        } else {
            double currentSize = server.m_129783_().m_6857_().m_61959_();
            server.m_129783_().m_6857_().m_61917_(currentSize);
        }
    }

    /**
     * Deletes any earlier team of the same name and recreates it, so membership is exactly the
     * players passed in, with nametag visibility set to NEVER.
     */
    private static void setupNametagsTeam(MinecraftServer server, List<ServerPlayer> players) {
        Scoreboard board = server.m_129896_();
        PlayerTeam team = board.m_83489_("br_no_nametags");
        if (team != null) board.m_83475_(team);
        team = board.m_83492_("br_no_nametags");
        team.m_83346_(Team.Visibility.NEVER);
        for (ServerPlayer player : players) board.m_6546_(player.m_6302_(), team);
    }

    private static void playSoundEffects(MinecraftServer server) {
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            // Sent as a packet to each player at their own position, so every player hears it
            // equally loud.
            player.f_8906_.m_9829_(new ClientboundSoundPacket(SoundEvents.f_12216_, SoundSource.MASTER, player.m_20185_(), player.m_20186_(), player.m_20189_(), 1.0F, 1.5F, 0));
        }
    }

    /**
     * The objective is always recreated, with the title chosen by gameMode, and shown in display
     * slot 1.
     */
    private static void setupScoreboard(MinecraftServer server) {
        Scoreboard board = server.m_129896_();
        Objective oldObj = board.m_83477_("br_board");
        if (oldObj != null) board.m_83502_(oldObj);
        
        String title = gameMode.equals("laser") ? "§b§l⚡ LASERTAG ⚡" : "§6§l🏆 BATTLE ROYALE 🏆";
        Objective obj = board.m_83436_("br_board", ObjectiveCriteria.f_83588_, Component.m_237113_(title), ObjectiveCriteria.RenderType.INTEGER);
        board.m_7136_(1, obj);
    }

    /**
     * Rebuilds the sidebar each time: every entry's score for the objective is reset, then the
     * time line is written at 99, a blank line at 98, and the kill lines from 97 downward. Because
     * the time text changes every second, resetting every entry is what removes the old time line.
     */
    private static void updateScoreboard(MinecraftServer server) {
        Scoreboard board = server.m_129896_();
        Objective obj = board.m_83477_("br_board");
        if (obj == null) return;
        
        // Iterates a copy so the loop does not read the board's own collection while changing it.
        for (String entry : new ArrayList<>(board.m_83482_())) {
            board.m_83479_(entry, obj);
        }

        int mins = secondsRemaining / 60;
        int secs = secondsRemaining % 60;
        String timeStr = String.format("Time: %02d:%02d", mins, secs);
        board.m_83471_("§e" + timeStr, obj).m_83402_(99);
        board.m_83471_("§r ", obj).m_83402_(98);

        // Scores only set the display order, and kill lines follow HashMap order, not kill count.
        int score = 97; 
        for (Map.Entry<String, Integer> entry : playerKills.entrySet()) {
            String line = "§f" + entry.getKey() + ": §a" + entry.getValue() + " Kills";
            board.m_83471_(line, obj).m_83402_(score--);
        }
    }

    private static void broadcastEndSummary(MinecraftServer server, String reason) {
        server.m_6846_().m_240416_(Component.m_237113_("§a================================="), false);
        server.m_6846_().m_240416_(Component.m_237113_("§a🏆 DAS SPIEL IST ZU ENDE! (" + reason + ")"), false);
        server.m_6846_().m_240416_(Component.m_237113_("§b--- BESTENLISTE (KILLS) ---"), false);

        List<Map.Entry<String, Integer>> sortedKills = new ArrayList<>(playerKills.entrySet());
        // Sorted by kills, highest first. Equal counts keep their hash order and still get
        // consecutive ranks, e.g. 3 and 3 are shown as ranks 1 and 2.
        sortedKills.sort((a, b) -> b.getValue().compareTo(a.getValue()));

        int rank = 1;
        for (Map.Entry<String, Integer> entry : sortedKills) {
            server.m_6846_().m_240416_(Component.m_237113_("§e" + rank + ". " + entry.getKey() + " - " + entry.getValue() + " Kills"), false);
            rank++;
        }
        server.m_6846_().m_240416_(Component.m_237113_("§a================================="), false);
    }
}
