// Stand-in for Brigadier's ArgumentType: parses one argument from the input.
package com.mojang.brigadier.arguments;

import java.util.Scanner;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
    T parse(Scanner tokens) throws CommandSyntaxException;
}
