// Stand-in for the game's Objective: a named list of scores with a title.
package net.minecraft.world.scores;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;

public class Objective {

    final String name;
    private final Component title;
    final Map<String, Score> scores = new HashMap<>();

    Objective(String name, Component title) {
        this.name = name;
        this.title = title;
    }

    /** The title, then a line a score, highest first, as the sidebar shows them. */
    @Override
    public String toString() {
        List<Map.Entry<String, Score>> lines = new ArrayList<>(scores.entrySet());
        lines.sort((a, b) -> b.getValue().value - a.getValue().value);
        StringBuilder text = new StringBuilder(title.getString());
        for (Map.Entry<String, Score> line : lines) text.append("\n  ").append(line.getValue().value).append(' ').append(line.getKey());
        return text.toString();
    }
}
