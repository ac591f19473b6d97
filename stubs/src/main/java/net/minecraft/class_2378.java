// Stand-in for Minecraft's Registry.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_2378<T> {
    private final Map<class_2960, T> values = new HashMap<>(); private final Map<T, class_2960> ids = new HashMap<>();
    void add(class_2960 id, T value) { values.put(id, value); ids.put(value, id); }
    public boolean method_10250(class_2960 id) { return values.containsKey(id); }
    /**
     * An unknown id gives null; Minecraft's item registry gives air.
     */
    public T method_10223(class_2960 id) { return values.get(id); }
    public class_2960 method_10221(T value) { return ids.get(value); }
}
