// Stand-in for Brigadier's StringArgumentType, greedy only: the dispatcher hands it the rest of the line.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.CommandContext;

public final class StringArgumentType implements ArgumentType<String> {
    public static StringArgumentType greedyString() { return new StringArgumentType(); }
    @Override public String parse(String rest) { return rest; }
    public static String getString(CommandContext<?> context, String name) { return context.getArgument(name, String.class); }
}
