// Stand-in for Brigadier's argument builders and command nodes in one class: a literal when type is null.
package com.mojang.brigadier;

import com.mojang.brigadier.arguments.ArgumentType;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

public final class ArgumentBuilder<S> {
    final String name; final ArgumentType<?> type; final Map<String, ArgumentBuilder<S>> children = new LinkedHashMap<>(); Command<S> command; Predicate<S> requirement = source -> true;
    public ArgumentBuilder(String name, ArgumentType<?> type) { this.name = name; this.type = type; }
    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) { children.put(child.name, child); return this; }
    public ArgumentBuilder<S> executes(Command<S> command) { this.command = command; return this; }
    public ArgumentBuilder<S> requires(Predicate<S> requirement) { this.requirement = requirement; return this; }
}
