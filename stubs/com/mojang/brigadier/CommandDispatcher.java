// Stand-in for Brigadier's CommandDispatcher: a small working replacement that parses and runs commands.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {

    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    /** Walks the tree token by token, passing over nodes the source may not use, and runs the node where the input ends. */
    public int execute(String input, S source) throws CommandSyntaxException {
        Scanner tokens = new Scanner(input);
        CommandContext<S> context = new CommandContext<>(source);
        List<ArgumentBuilder<S, ?>> children = roots;
        ArgumentBuilder<S, ?> node = null;
        while (tokens.hasNext()) {
            ArgumentBuilder<S, ?> next = null;
            for (ArgumentBuilder<S, ?> child : children) {
                if (child.canUse(source) && child.parse(tokens, context)) {
                    next = child;
                    break;
                }
            }
            if (next == null) throw new CommandSyntaxException((node == null ? "Unknown command: " : "Unexpected argument: ") + tokens.next());
            node = next;
            children = node.getChildren();
        }
        if (node == null || node.getCommand() == null) throw new CommandSyntaxException("Incomplete command: " + input);
        return node.getCommand().run(context);
    }
}
