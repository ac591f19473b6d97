// Stand-in for Minecraft's IdentifierArgumentType.
package net.minecraft;

import com.mojang.brigadier.CommandContext;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class class_2232 {
    /**
     * Parses the whole word the dispatcher hands it, whereas Minecraft's reads only identifier
     * characters from a StringReader.
     */
    public static ArgumentType<class_2960> method_9441() { return word -> { class_2960 id = class_2960.method_12829(word); if (id == null) throw new CommandSyntaxException("Invalid ID: " + word); return id; }; }
    public static class_2960 method_9443(CommandContext<class_2168> context, String name) { return context.getArgument(name, class_2960.class); }
}
