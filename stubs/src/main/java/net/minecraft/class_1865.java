// Stand-in for Minecraft's RecipeSerializer.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public record class_1865(String type) {
    class_1860 read(JsonObject json) {
        JsonObject out = json.getAsJsonObject("result"); class_1799 result = new class_1799(class_7923.field_41178.method_10223(class_2960.method_60654(out.get("id").getAsString())), out.has("count") ? out.get("count").getAsInt() : 1);
        // Cooking time and experience are not read.
        if (type.equals("smelting")) return new class_1860(this, List.of(class_1856.of(json.get("ingredient"))), result);
        if (type.equals("crafting_shapeless")) return new class_3955(this, json.getAsJsonArray("ingredients").asList().stream().map(class_1856::of).toList(), result, 0);
        // Shaped: the pattern's cells row by row, a space being an empty ingredient.
        List<String> rows = json.getAsJsonArray("pattern").asList().stream().map(JsonElement::getAsString).toList(); List<class_1856> cells = new ArrayList<>();
        // Blank rows and columns stay in the grid, where Minecraft trims this padding.
        for (String row : rows) for (char key : row.toCharArray()) cells.add(key == ' ' ? class_1856.EMPTY : class_1856.of(json.getAsJsonObject("key").get(String.valueOf(key))));
        return new class_3955(this, cells, result, rows.get(0).length());
    }
}
