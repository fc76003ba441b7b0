// Stand-in for Brigadier's LiteralArgumentBuilder: a node that matches one fixed word.
package com.mojang.brigadier.builder;

import java.util.Scanner;
import java.util.regex.Pattern;

import com.mojang.brigadier.context.CommandContext;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {

    private final String literal;

    public LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    /**
     * Brigadier's built node parses literals; here the builder matches one token.
     */
    @Override
    public boolean parse(Scanner tokens, CommandContext<S> context) {
        if (!tokens.hasNext(Pattern.quote(literal))) return false;
        tokens.next();
        return true;
    }
}
