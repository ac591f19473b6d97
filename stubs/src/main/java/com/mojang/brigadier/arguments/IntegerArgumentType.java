// Stand-in for Brigadier's IntegerArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class IntegerArgumentType {
    public static ArgumentType<Integer> integer(int min) { return integer(min, Integer.MAX_VALUE); }
    public static ArgumentType<Integer> integer(int min, int max) {
        return word -> {
            int value; try { value = Integer.parseInt(word); } catch (NumberFormatException e) { throw new CommandSyntaxException("Invalid integer '" + word + "'"); }
            // One message names both bounds, where Brigadier reports only the crossed bound.
            if (value < min || value > max) throw new CommandSyntaxException("Integer must be from " + min + " to " + max + ", found " + value);
            return value;
        };
    }
    public static int getInteger(CommandContext<?> context, String name) { return context.getArgument(name, Integer.class); }
}
