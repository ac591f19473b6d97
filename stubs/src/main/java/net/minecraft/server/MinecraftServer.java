// Stand-in for Minecraft's server, and the start: one world and its players, the mod loaded from
// fabric.mod.json as Fabric Loader would, and a console read from standard input (see README).
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;

public class MinecraftServer {
    public final class_3218 world = new class_3218(); public final Map<String, class_3222> players = new HashMap<>();
    private final Path runDir; private final class_1863 recipes = new class_1863(); private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public MinecraftServer(Path runDir) throws Exception {
        this.runDir = runDir; FabricLoader.gameDir = runDir;
        // A fresh game: no listener of an earlier server in this process stays.
        Stream.of(CommandRegistrationCallback.EVENT, ServerLifecycleEvents.SERVER_STARTED, ServerLifecycleEvents.SERVER_STOPPED, ServerPlayConnectionEvents.DISCONNECT).forEach(event -> event.listeners.clear());
        // Each main entrypoint must be a plain class name here, and other entrypoint kinds are not
        // run; Fabric Loader also accepts objects with an adapter and value, and runs server
        // entrypoints on a dedicated server.
        for (JsonElement entrypoint : JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream("/fabric.mod.json"))).getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("main"))
            ((ModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitialize();
        CommandRegistrationCallback.EVENT.listeners.forEach(listener -> listener.register(dispatcher, world.method_30349(), true));
        ServerLifecycleEvents.SERVER_STARTED.listeners.forEach(listener -> listener.accept(this));
    }

    // Spawn protection as on a dedicated server: 16 blocks around the spawn at 0 0; operators may build.
    public boolean method_3785(class_3218 world, class_2338 pos, class_3222 player) { return player.level < 2 && Math.max(Math.abs(pos.x()), Math.abs(pos.z())) <= 16; }
    public class_1863 method_3772() { return recipes; }
    public Path method_27050(class_5218 path) { return runDir.resolve("world").resolve(path.relativePath()).normalize(); }
    /**
     * Only SERVER_STOPPED fires here; a real stop also fires SERVER_STOPPING first and saves the
     * world.
     */
    public void stop() { ServerLifecycleEvents.SERVER_STOPPED.listeners.forEach(listener -> listener.accept(this)); }

    private class_3222 player(String name) { class_3222 player = players.get(name); if (player == null) throw new IllegalArgumentException("No player named " + name); return player; }

    // One console line; returns the command's result, else 0.
    public int console(String line) {
        String[] words = line.strip().split(" +");
        try {
            if (line.isBlank() || line.startsWith("#")) return 0;
            if (words.length > 1 && words[1].startsWith("/")) {
                class_2168 source = new class_2168(this, player(words[0]));
                try { return dispatcher.execute(line.substring(line.indexOf('/') + 1), source); } catch (CommandSyntaxException e) { source.method_9213(class_2561.method_43470(e.getMessage())); return 0; }
            }
            switch (words[0]) {
                case "join" -> players.put(words[1], new class_3222(world, words[1], words.length > 2 && words[2].equals("op") ? 4 : 0));
                case "leave" -> { class_3244 handler = new class_3244(player(words[1])); players.remove(words[1]); ServerPlayConnectionEvents.DISCONNECT.listeners.forEach(listener -> listener.accept(handler, this)); }
                case "tp" -> { class_3222 player = player(words[1]); player.x = Double.parseDouble(words[2]); player.y = Double.parseDouble(words[3]); player.z = Double.parseDouble(words[4]); }
                case "give" -> {
                    List<class_1799> main = player(words[1]).method_31548().field_7547; class_2960 id = class_2960.method_60654(words[2]);
                    if (!class_7923.field_41178.method_10250(id)) throw new IllegalArgumentException("Unknown item " + id);
                    main.set(words.length > 4 ? Integer.parseInt(words[4]) : IntStream.range(0, main.size()).filter(i -> main.get(i).method_7960()).findFirst().orElseThrow(), new class_1799(class_7923.field_41178.method_10223(id), Integer.parseInt(words[3])));
                }
                case "place" -> world.place(pos(words, 1), class_2960.method_60654(words[4]), words.length > 5 && words[5].equals("locked"));
                case "look" -> player(words[1]).look = pos(words, 2);
                case "inv" -> { List<class_1799> main = player(words[1]).method_31548().field_7547; for (int i = 0; i < main.size(); i++) if (!main.get(i).method_7960()) System.out.println(words[1] + " slot " + i + ": " + main.get(i)); }
                case "stop" -> stop();
                default -> throw new IllegalArgumentException("Unknown console line: " + line);
            }
        } catch (Exception e) { System.out.println("Error: " + e); }
        return 0;
    }

    private static class_2338 pos(String[] words, int from) { return new class_2338(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2])); }

    public static void main(String[] args) throws Exception {
        MinecraftServer server = new MinecraftServer(Path.of(args.length > 0 ? args[0] : "run"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) { server.console(line); if (line.strip().equals("stop")) return; }
        server.stop();
    }
}
