// Stand-in for Brigadier's StringArgumentType: word() takes one token without spaces.
package com.mojang.brigadier.arguments;

import java.util.Scanner;

import com.mojang.brigadier.context.CommandContext;

public class StringArgumentType implements ArgumentType<String> {

    public static StringArgumentType word() {
        return new StringArgumentType();
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    @Override
    public String parse(Scanner tokens) {
        // Any token is accepted; Brigadier's word() allows only letters, digits and _-.+
        return tokens.next();
    }
}
