// Stand-in for the game's server start: loads the mod as Forge does, then reads console lines from standard input.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The game's Main starts a dedicated server from its world and settings; this one finds the mod on
 * the class path and runs console lines that act for players it creates.
 */
public class Main {

    private static final Vec3 SPAWN = new Vec3(0, 64, 0);

    private final MinecraftServer server = new MinecraftServer();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final Set<String> ops = new HashSet<>();

    public static void main(String[] args) throws Exception {
        Main main = new Main();
        main.load();
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = console.readLine()) != null; ) main.handle(line);
        System.exit(0);
    }

    /** Finds the mod by the modId in META-INF/mods.toml, constructs it, registers its subscribers and its commands. */
    public void load() throws Exception {
        URL toml = Main.class.getClassLoader().getResource("META-INF/mods.toml");
        if (toml == null) throw new IllegalStateException("No META-INF/mods.toml on the class path");
        String modId;
        try (InputStream in = toml.openStream()) {
            Matcher id = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            if (!id.find()) throw new IllegalStateException("No modId in " + toml);
            modId = id.group(1);
        }
        URI uri = toml.toURI();
        if (uri.getScheme().equals("jar")) FileSystems.newFileSystem(uri, Map.of());
        Path root = Path.of(uri).getParent().getParent();
        List<Path> classFiles;
        try (Stream<Path> files = Files.walk(root)) {
            classFiles = files.filter(file -> file.toString().endsWith(".class")).toList();
        }
        for (Path file : classFiles) {
            String name = root.relativize(file).toString().replace(".class", "").replace(file.getFileSystem().getSeparator(), ".");
            Class<?> type = Class.forName(name, false, Main.class.getClassLoader());
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) type.getConstructor().newInstance();
            // Registers on the Forge bus only, ignoring the annotation's bus and value settings,
            // which Forge's loader honours.
            if (type.isAnnotationPresent(Mod.EventBusSubscriber.class)) MinecraftForge.EVENT_BUS.register(type);
        }
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        System.out.println("Mod " + modId + " loaded; the server is ready");
    }

    /** Carries out one console line on the server thread, as the game does; what goes wrong is printed to whoever typed it. */
    public void handle(String line) {
        // Waits for the line to finish; the game's console queues input for the server tick
        // without waiting.
        CompletableFuture.runAsync(() -> carryOut(line), server).join();
    }

    private void carryOut(String line) {
        String[] words = line.trim().split("\\s+");
        String who = "Server";
        try {
            if (line.startsWith("/")) {
                dispatcher.execute(line.substring(1), new CommandSourceStack(who, server, SPAWN, 4));
            } else if (words[0].equals("join")) {
                join(words[1], words.length > 2 && words[2].equals("op"));
            } else if (words[0].equals("status")) {
                status();
            } else if (words[0].equals("spawn")) {
                server.m_129783_().entities.add(teleport(new LivingEntity(server.m_129783_(), words[1]), point(words, 2)));
            } else {
                Entity entity = entity(words[0]);
                who = words[0];
                if (words[1].equals("kill")) {
                    LivingEntity target = (LivingEntity) entity(words[2]);
                    target.m_6469_(entity instanceof Player attacker ? attacker.m_269291_().m_269075_(attacker) : new DamageSource(entity), target.m_21233_());
                } else if (words[1].startsWith("/")) {
                    String command = line.substring(line.indexOf('/') + 1);
                    dispatcher.execute(command, new CommandSourceStack(who, server, entity.m_20182_(), ops.contains(who) ? 4 : 0));
                } else {
                    act((ServerPlayer) entity, words);
                }
            }
        } catch (Exception e) {
            System.out.println("[to " + who + "] " + e.getMessage());
        }
    }

    private void act(ServerPlayer player, String[] words) {
        switch (words[1]) {
            case "move" -> teleport(player, point(words, 2));
            case "look" -> player.lookAt(point(words, 2));
            case "use" -> {
                // As the game's client does, a canceled click on a block is followed by a click in the air.
                if (words.length < 5 || MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, BlockPos.m_274446_(point(words, 2))))) {
                    MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, InteractionHand.MAIN_HAND));
                }
            }
            case "respawn" -> {
                // Heals and moves the same player object; the game's respawn makes a new
                // ServerPlayer instead.
                player.m_21153_(player.m_21233_());
                teleport(player, SPAWN);
                MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
            }
            default -> throw new IllegalArgumentException("Unknown console line: " + String.join(" ", words));
        }
    }

    private static <T extends Entity> T teleport(T entity, Vec3 to) {
        entity.m_6021_(to.f_82479_, to.f_82480_, to.f_82481_);
        return entity;
    }

    private static Vec3 point(String[] words, int from) {
        return new Vec3(Double.parseDouble(words[from]), Double.parseDouble(words[from + 1]), Double.parseDouble(words[from + 2]));
    }

    private void join(String name, boolean op) {
        ServerPlayer player = teleport(new ServerPlayer(server.m_129783_(), name), SPAWN);
        if (op) ops.add(name);
        server.m_129783_().entities.add(player);
        server.m_6846_().m_11314_().add(player);
        System.out.println(name + " joined the game");
    }

    private Entity entity(String name) {
        for (Entity entity : server.m_129783_().entities) {
            if (entity.m_6302_().equals(name)) return entity;
        }
        throw new IllegalArgumentException("No player or mob named " + name);
    }

    private void status() {
        System.out.println("Border: " + server.m_129783_().m_6857_());
        for (ServerBossEvent bar : ServerBossEvent.SHOWN) System.out.println("Boss bar: " + bar);
        if (server.m_129896_().sidebar() != null) System.out.println("Sidebar: " + server.m_129896_().sidebar());
        for (Entity entity : server.m_129783_().entities) System.out.println(entity);
    }
}
