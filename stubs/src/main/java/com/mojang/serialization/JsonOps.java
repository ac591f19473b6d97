// Stand-in for DataFixerUpper's JsonOps.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

public final class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps();
    @Override public JsonElement createString(String value) { return new JsonPrimitive(value); }
    @Override public JsonElement createInt(int value) { return new JsonPrimitive(value); }
    @Override public JsonElement createMap(Map<String, JsonElement> map) { JsonObject json = new JsonObject(); map.forEach(json::add); return json; }
}
