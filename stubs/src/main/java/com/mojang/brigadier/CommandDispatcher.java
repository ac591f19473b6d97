// Stand-in for Brigadier's CommandDispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);
    public void register(ArgumentBuilder<S> command) { root.then(command); }
    public int execute(String line, S source) throws CommandSyntaxException {
        ArgumentBuilder<S> node = root; CommandContext<S> context = new CommandContext<>(source);
        for (String rest = line; ; rest = rest.substring(1)) {
            String word = rest.split(" ", 2)[0]; ArgumentBuilder<S> next = node.children.get(word);
            // A visible literal matches by its name; else the first visible argument parses the word,
            // or the rest of the line when it is a greedy string.
            if (next == null || next.type != null || !next.requirement.test(source)) {
                next = node.children.values().stream().filter(child -> child.type != null && child.requirement.test(source)).findFirst().orElseThrow(() -> new CommandSyntaxException("Unknown or incomplete command: " + line));
                if (next.type instanceof StringArgumentType) word = rest;
                context.arguments.put(next.name, next.type.parse(word));
            }
            node = next; rest = rest.substring(word.length());
            // One space separates the words, and something must follow it.
            if (rest.length() < 2 || rest.charAt(0) != ' ') { if (rest.isEmpty() && node.command != null) break; throw new CommandSyntaxException("Unknown or incomplete command: " + line); }
        }
        return node.command.run(context);
    }
}
