// Stand-in for Brigadier's CommandContext.
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.Map;

public final class CommandContext<S> {
    final S source; final Map<String, Object> arguments = new HashMap<>();
    CommandContext(S source) { this.source = source; }
    public S getSource() { return source; }
    /**
     * A missing argument gives null here; Brigadier throws IllegalArgumentException.
     */
    public <V> V getArgument(String name, Class<V> type) { return type.cast(arguments.get(name)); }
}
