// Stand-in for Minecraft's RecipeManager.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public final class class_1863 {
    private final Map<class_2960, class_8786<?>> recipes = new LinkedHashMap<>();
    public class_1863() {
        // Recipes load once from a bundled recipes.json resource, not from data packs.
        JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream("/recipes.json"))).getAsJsonObject().entrySet().forEach(entry -> {
            class_2960 id = class_2960.method_60654(entry.getKey()); JsonObject json = entry.getValue().getAsJsonObject();
            recipes.put(id, new class_8786<>(id, class_7923.field_41188.method_10223(class_2960.method_60654(json.get("type").getAsString())).read(json)));
        });
    }
    public Collection<class_8786<?>> method_8126() { return recipes.values(); }
    public Optional<class_8786<?>> method_8130(class_2960 id) { return Optional.ofNullable(recipes.get(id)); }
    @SuppressWarnings("unchecked")
    public <T extends class_1860> List<class_8786<T>> method_17877(class_3956<T> type, class_9694 input, class_3218 world) {
        // The world argument is ignored, and only class_3955 entries are matched.
        return recipes.values().stream().filter(entry -> type.kind().isInstance(entry.comp_1933()) && entry.comp_1933() instanceof class_3955 recipe && recipe.method_8115(input)).map(entry -> (class_8786<T>) entry).toList();
    }
}
