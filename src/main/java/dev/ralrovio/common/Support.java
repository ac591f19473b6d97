/*
 * Builds paths to JSON files in the Fabric config folder or in a folder the server resolves, reads
 * and writes such files, and sends command replies. read writes the supplier's defaults when a
 * file is missing and returns that same object; defaults builds those objects from alternating
 * keys and values, and bool then reads a flag strictly. say and error reply to the command source
 * and return 1 or 0 as the command's result.
 */
package dev.ralrovio.common;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Supplier;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

// JSON files in the config and world folders, and command replies, for all three parts.
public final class Support {
    public static Path config(String name) { return FabricLoader.getInstance().getConfigDir().resolve(name + ".json"); }
    public static Path data(MinecraftServer server, String name) { return server.method_27050(class_5218.field_24188).resolve(name + ".json"); }

    public static JsonObject read(Path file, Supplier<JsonObject> defaults) throws IOException {
        // Writing the defaults right away means the next read parses the file rather than
        // rebuilding it; a failed write throws IOException to the caller.
        if (Files.notExists(file)) { JsonObject json = defaults.get(); write(file, json); return json; }
        // Malformed JSON or a non-object throws, so the caller disables its feature and leaves the file alone.
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }
    /**
     * Parent folders are created first so a fresh folder works, and any existing content is
     * replaced.
     */
    public static void write(Path file, JsonObject json) throws IOException { Files.createDirectories(file.getParent()); Files.writeString(file, new GsonBuilder().setPrettyPrinting().create().toJson(json)); }

    public static JsonObject defaults(Object... keysAndValues) {
        JsonObject json = new JsonObject();
        // Arguments go in key-value pairs, so defaults("operatorsOnly", true) gives
        // {"operatorsOnly": true}; an odd count throws on the last key, and a non-String key or
        // unsupported value throws ClassCastException.
        for (int i = 0; i < keysAndValues.length; i += 2) { Object value = keysAndValues[i + 1];
            json.add((String) keysAndValues[i], value instanceof JsonElement element ? element : value instanceof Number number ? new JsonPrimitive(number) : value instanceof Boolean flag ? new JsonPrimitive(flag) : new JsonPrimitive((String) value)); }
        return json;
    }
    public static boolean bool(JsonObject json, String key, boolean fallback) {
        JsonElement value = json.get(key); if (value == null) return fallback;
        // Only a missing key falls back; a present value such as "no" or 1 throws rather than
        // being read as false.
        if (!value.isJsonPrimitive() || !value.getAsJsonPrimitive().isBoolean()) throw new IllegalArgumentException(key + " must be true or false");
        return value.getAsBoolean();
    }

    public static int say(class_2168 source, String message) { source.method_45068(() -> class_2561.method_43470(message), false); return 1; }
    public static int error(class_2168 source, String message) { source.method_9213(class_2561.method_43470(message)); return 0; }
}
