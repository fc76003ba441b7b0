// Stand-in for the game's GameRules: boolean rules by key.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

public class GameRules {

    public static final String f_46133_ = "f_46133_";
    public static final String f_46139_ = "f_46139_";

    private final Map<String, BooleanValue> rules = new HashMap<>();

    public BooleanValue m_46170_(String key) {
        return rules.computeIfAbsent(key, k -> new BooleanValue());
    }

    public static class BooleanValue {

        private boolean value;

        /**
         * Ignores the server here; the game uses it to apply the change.
         */
        public void m_46246_(boolean value, MinecraftServer server) {
            this.value = value;
        }
    }
}
