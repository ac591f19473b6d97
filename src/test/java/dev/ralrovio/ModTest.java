package dev.ralrovio;

import static org.junit.jupiter.api.Assertions.*;

import dev.ralrovio.common.InventoryPlan;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// The mod's jobs, run through the stand-in server's console lines as a user would.
class ModTest {
    @TempDir Path dir; MinecraftServer server; int result;

    void run(String... lines) throws Exception { if (server == null) server = new MinecraftServer(dir); for (String line : lines) result = server.console(line); }
    // The player got exactly these messages since the last check, each holding its fragment.
    void told(String name, String... fragments) {
        List<String> got = server.players.get(name).messages; assertEquals(fragments.length, got.size(), got.toString());
        for (int i = 0; i < fragments.length; i++) assertTrue(got.get(i).contains(fragments[i]), got.get(i)); got.clear();
    }
    String inv(class_3222 player) { return player.method_31548().field_7547.stream().filter(stack -> !stack.method_7960()).toList().toString(); }
    String read(String file) throws Exception { return Files.readString(dir.resolve(file)); }
    void write(String file, String text) throws Exception { Files.writeString(dir.resolve(file), text); server = null; }

    @Test void usage() throws Exception {
        run("join Alice op", "Alice /trade", "Alice /containerlabel", "Alice /craftinspect", "Alice /nosuchcommand");
        told("Alice", "] Hold the offered", "] Look at a chest", "] Crafting Inspector:", "ERROR: Unknown");
    }

    // Trades
    void offer() throws Exception { run("join Alice op", "join Bob", "give Alice minecraft:diamond 10 0", "give Bob minecraft:stick 20", "tp Bob 3 64 0", "Alice /trade offer Bob 3 minecraft:stick 16"); }

    @Test void offerThenAccept() throws Exception {
        offer(); run("Bob /trade accept Alice", "Bob /trade accept Alice"); told("Alice", "Offer sent.", "Trade completed and recorded.");
        told("Bob", "offers 3x diamond for 16x minecraft:stick with default components. Hover to inspect the offered item. (hover: 3 minecraft:diamond)", "] [Accept trade] (click: /trade accept Alice)", "Trade completed", "ERROR: No offer from that player.");
        assertEquals("[7 minecraft:diamond, 16 minecraft:stick][4 minecraft:stick, 3 minecraft:diamond]", inv(server.players.get("Alice")) + inv(server.players.get("Bob")));
        String log = read("world/trade-history.json").replaceAll("\\s", "");
        assertTrue(log.contains(server.players.get("Bob").method_5845()) && log.endsWith("\"requestedCount\":16,\"offeredStack\":{\"id\":\"minecraft:diamond\",\"count\":3}}]}"), log);
    }

    @Test void declineAndCancel() throws Exception {
        offer(); run("Bob /trade decline Alice", "Bob /trade accept Alice", "Alice /trade offer Bob 3 minecraft:stick 16", "Alice /trade cancel", "Bob /trade accept Alice");
        told("Alice", "sent", "Trade declined.", "sent", "offer was cancelled."); told("Bob", "offers", "[Accept", "Offer declined.", "No offer", "offers", "[Accept", "No offer");
    }

    @Test void auditAndTheLogAtStart() throws Exception {
        offer(); run("Bob /trade accept Alice", "Alice /trade offer Bob 1 minecraft:stick 1", "Bob /trade accept Alice", "stop");
        server = null; run("join Alice op", "join Bob", "Alice /tradeaudit 1", "Alice /tradeaudit", "Alice /tradeaudit 31", "Bob /tradeaudit");
        told("Alice", "trades: 1.", "Alice -> Bob: 1x minecraft:diamond <-> 1x minecraft:stick", "trades: 2.", ": 1x", ": 3x", "1 to 30"); told("Bob", "ERROR: Unknown");
        for (String bad : new String[] {"{\"trades\": [", "{\"other\": []}"}) {
            write("world/trade-history.json", bad); offer(); run("Bob /trade accept Alice", "Alice /tradeaudit");
            told("Alice", "trades disabled.", "ERROR: Trade log unavailable."); told("Bob", "ERROR: Trades unavailable."); assertEquals(bad, read("world/trade-history.json"));
        }
    }

    @Test void inventoryPlanTakesAllOrNothingAndFillsPartialStacksFirst() {
        class_3222 player = new class_3222(new class_3218(), "P", 0); List<class_1799> main = player.method_31548().field_7547;
        class_1792 stick = class_7923.field_41178.method_10223(class_2960.method_60654("stick"));
        main.set(0, new class_1799(stick, 10)); main.set(5, new class_1799(stick, 50)); InventoryPlan plan = new InventoryPlan(player);
        assertFalse(plan.take(stack -> stack.method_31574(stick), 61)); assertTrue(plan.take(stack -> stack.method_31574(stick), 10)); assertTrue(plan.give(new class_1799(stick, 20)));
        assertEquals("10 minecraft:stick", main.get(0).toString()); plan.commit(player); assertEquals("[6 minecraft:stick, 64 minecraft:stick]", inv(player));
        main.replaceAll(stack -> new class_1799(stick, 64)); assertFalse(new InventoryPlan(player).give(new class_1799(stick, 1)));
    }

    @Test void tradeRefusals() throws Exception {
        offer(); run("Alice /trade offer Bob 11 minecraft:stick 1", "Alice /trade offer Bob 1 minecraft:air 1", "Alice /trade offer Bob 1 minecraft:ender_pearl 17", "tp Bob 9 64 0", "Alice /trade offer Bob 1 minecraft:stick 1");
        told("Alice", "sent", "Hold at least 11", "Unknown requested item.", "amount exceeds", "within 8 blocks");
        run("tp Bob 3 64 0", "give Alice minecraft:flint 10 0", "Bob /trade accept Alice", "give Alice minecraft:diamond 10 0", "give Bob minecraft:stick 15 0", "Bob /trade accept Alice", "give Bob minecraft:stick 20 0");
        for (int i = 1; i < 36; i++) run("give Bob minecraft:flint 64 " + i);
        run("Bob /trade accept Alice", "leave Alice", "join Alice op", "Bob /trade accept Alice");
        told("Bob", "offers", "[Accept", "Sender changed", "lacks the agreed items.", "No items were moved.", "ERROR: No offer");
        assertTrue(inv(server.players.get("Bob")).startsWith("[20 minecraft:stick, 64 minecraft:flint"));
    }

    // Container labels
    @Test void labelSetShowAndClear() throws Exception {
        run("join Alice op", "place 2 64 0 minecraft:chest", "look Alice 2 64 0", "Alice /containerlabel set Ore Storage", "Alice /containerlabel show", "Alice /containerlabel clear", "Alice /containerlabel show");
        told("Alice", "Label saved.", "Container label: Ore Storage", "Custom label cleared.", "Container label: chest");
    }

    @Test void labelRefusals() throws Exception {
        run("join Alice op", "join Bob", "Bob /containerlabel", "Alice /containerlabel show", "place 4 64 0 minecraft:chest", "look Alice 4 64 0", "Alice /containerlabel show", "place 2 64 0 minecraft:furnace", "look Alice 2 64 0");
        for (String line : new String[] {"show", "place 2 64 0 minecraft:dirt", "show", "place 2 64 0 minecraft:barrel locked", "set \u0001", "place 2 64 0 minecraft:shulker_box", "set  ", "set " + "x".repeat(49), "set a\u0007"}) run(line.startsWith("place") ? line : "Alice /containerlabel " + line);
        told("Alice", "4.5 blocks.", "4.5 blocks.", "not a supported", "not a supported", "protected or locked.", "Use 1..48", "Use 1..48", "Use 1..48"); told("Bob", "ERROR: Unknown");
    }

    @Test void labelConfig() throws Exception {
        run(); assertTrue(read("config/container-labels.json").contains("\"operatorsOnly\": true"));
        // Non-operators may label with operatorsOnly false, outside the spawn protection around 0 0.
        write("config/container-labels.json", "{\"operatorsOnly\": false}");
        run("join Bob", "place 2 64 0 minecraft:chest", "look Bob 2 64 0", "Bob /containerlabel set Mine", "tp Bob 40 64 0", "place 42 64 0 minecraft:chest", "look Bob 42 64 0", "Bob /containerlabel set Mine");
        told("Bob", "protected or locked.", "Label saved.");
        for (String bad : new String[] {"{", "{\"operatorsOnly\": \"no\"}"}) { write("config/container-labels.json", bad); run("join Alice op", "Alice /containerlabel"); told("Alice", "ERROR: Unknown"); }
    }

    // Crafting inspector
    @Test void inspectHand() throws Exception {
        run("join Alice op", "Alice /craftinspect hand", "give Alice minecraft:stick 1", "Alice /craftinspect hand");
        told("Alice", "Hold an item first.", "producing minecraft:stick: 2 | page 1/1", "] example:plank_sticks [minecraft:crafting_shapeless] -> 2x minecraft:stick", "] minecraft:stick [minecraft:crafting_shaped] -> 4x minecraft:stick");
        assertEquals(2, result);
    }

    @Test void inspectUses() throws Exception {
        run("join Alice op", "give Alice minecraft:oak_planks 1", "Alice /craftinspect uses 2", "Alice /craftinspect uses 3", "Alice /craftinspect uses");
        List<String> got = server.players.get("Alice").messages; got.subList(4, got.size()).clear(); told("Alice", "oak_planks: 9 | page 2/2", "wooden_pickaxe", "Page must be 1..2", "page 1/2");
    }

    @Test void inspectRecipe() throws Exception {
        run("join Alice op", "give Alice minecraft:oak_planks 1", "Alice /craftinspect recipe minecraft:stick", "give Alice minecraft:birch_planks 1", "Alice /craftinspect recipe minecraft:stick", "Alice /craftinspect recipe minecraft:charcoal", "Alice /craftinspect recipe minecraft:nope");
        String planks = "| minecraft:cherry_planks | +3 more";
        told("Alice", "stick [", planks, "2: ", "missing ingredients", "stick [", planks, "2: ", "contains enough", "[minecraft:smelting]", "1: minecraft:oak_log", "ordinary crafting recipes only.", "No loaded recipe with ID minecraft:nope");
    }

    @Test void inspectGrid() throws Exception {
        run("join Alice op"); for (String grid : new String[] {"oak_planks,-,oak_planks,-", "-,flint,minecraft:iron_ingot,-", "-,-,-,oak_planks", "-,-,-,stick,-,-,-,-,-", "-,-,-", "nope,-,-,-"}) run("Alice /craftinspect grid " + grid);
        told("Alice", ": 1", "stick -> 4x minecraft:stick", ": 1", "flint_and_steel -> 1x", ": 2 \u2014 competing recipes detected!", "oak_button", "plank_sticks", ": 0", "Use exactly 4 or 9", "Unknown item: nope");
    }
}
