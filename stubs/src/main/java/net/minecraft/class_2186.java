// Stand-in for Minecraft's EntityArgumentType.
package net.minecraft;

import com.mojang.brigadier.CommandContext;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class class_2186 {
    /**
     * The word is only a player name; selectors are not parsed.
     */
    public static ArgumentType<String> method_9305() { return name -> name; }
    public static class_3222 method_9315(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        class_3222 player = context.getSource().method_9211().players.get(context.getArgument(name, String.class));
        if (player == null) throw new CommandSyntaxException("No player was found"); return player;
    }
}
