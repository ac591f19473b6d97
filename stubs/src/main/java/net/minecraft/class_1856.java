// Stand-in for Minecraft's Ingredient: any one of its items; one with none matches only an empty slot.
package net.minecraft;

import com.google.gson.JsonElement;

import java.util.List;

public record class_1856(List<class_1792> items) {
    static final class_1856 EMPTY = new class_1856(List.of());
    // {"item": id} or an array of those.
    static class_1856 of(JsonElement json) { return new class_1856((json.isJsonArray() ? json.getAsJsonArray().asList() : List.of(json)).stream().map(item -> class_7923.field_41178.method_10223(class_2960.method_60654(item.getAsJsonObject().get("item").getAsString()))).toList()); }
    public boolean method_8093(class_1799 stack) { return items.isEmpty() ? stack.method_7960() : !stack.method_7960() && items.contains(stack.method_7909()); }
    public boolean method_8103() { return items.isEmpty(); }
    public class_1799[] method_8105() { return items.stream().map(class_1799::new).toArray(class_1799[]::new); }
}
