// Stand-in for Brigadier's CommandSyntaxException: its message says what was wrong with the input.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {

    public CommandSyntaxException(String message) {
        super(message);
    }
}
