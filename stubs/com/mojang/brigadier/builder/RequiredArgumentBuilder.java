// Stand-in for Brigadier's RequiredArgumentBuilder: a node that parses a named argument with its type.
package com.mojang.brigadier.builder;

import java.util.Scanner;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {

    private final String name;
    private final ArgumentType<T> type;

    public RequiredArgumentBuilder(String name, ArgumentType<T> type) {
        this.name = name;
        this.type = type;
    }

    @Override
    public boolean parse(Scanner tokens, CommandContext<S> context) throws CommandSyntaxException {
        // Claims the token or throws; Brigadier would still try the later sibling nodes.
        context.putArgument(name, type.parse(tokens));
        return true;
    }
}
