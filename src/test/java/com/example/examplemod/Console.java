package com.example.examplemod;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.server.Main;

/** Drives the stand-in server's console as a user does; the server loads the mod once per run. */
final class Console {

    private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
    private static final Main SERVER = new Main();

    static {
        System.setOut(new PrintStream(OUT, true, StandardCharsets.UTF_8));
        try {
            SERVER.load();
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
        run("join Alice", "join Bob op");
    }

    /** Carries out the console lines and returns all that is printed meanwhile. */
    static String run(String... lines) {
        int from = OUT.size();
        for (String line : lines) SERVER.handle(line);
        return since(from);
    }

    static int mark() {
        return OUT.size();
    }

    static String since(int mark) {
        byte[] bytes = OUT.toByteArray();
        return new String(bytes, mark, bytes.length - mark, StandardCharsets.UTF_8);
    }

    /** Waits until the text is printed after the mark; fails after the seconds. */
    static void await(int mark, String text, int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!since(mark).contains(text)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("Not printed within " + seconds + " s: " + text + "\n" + since(mark));
            Thread.sleep(100);
        }
    }

    /** The first group of the pattern in the text, or null. */
    static String find(String text, String pattern) {
        Matcher matcher = Pattern.compile(pattern).matcher(text);
        return matcher.find() ? matcher.group(1) : null;
    }

    static double border(String status) {
        return Double.parseDouble(find(status, "Border: (\\S+)"));
    }

    /** The status line of the player or mob. */
    static String line(String status, String name) {
        return find(status, "(?m)^(" + name + " at .*)$");
    }
}
