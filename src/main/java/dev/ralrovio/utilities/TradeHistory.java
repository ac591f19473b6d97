/*
 * Adds a player-to-player trade command backed by a JSON audit log. An offer snapshots the
 * sender's held items and the requested item, stores them in a map keyed by the sender, and
 * messages the recipient; nothing moves until accept. Accept rechecks expiry, distance and the
 * held stack, stages both inventories through InventoryPlan, writes the new log to disk, and only
 * then commits both plans, so a failed check or a failed save leaves both players unchanged. The
 * ready flag, set on server start only when the log loads, gates offers, accepts and the audit
 * view.
 */
package dev.ralrovio.utilities;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.JsonOps;

import dev.ralrovio.common.InventoryPlan;
import dev.ralrovio.common.Support;

import java.nio.file.Path;
import java.time.Instant;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2232;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

import org.slf4j.LoggerFactory;

public final class TradeHistory implements ModInitializer {
    /**
     * A pending trade: gift is a copy of the sender's held items at offer time, request is a fresh
     * default-component stack, and expiry is a System.nanoTime deadline.
     */
    private record Offer(UUID recipient, class_1799 gift, class_1799 request, long expiry) {}
    /**
     * Keyed by sender UUID, so each sender has at most one outstanding offer and a new offer
     * replaces the old one.
     */
    private final Map<UUID, Offer> offers = new HashMap<>();
    /**
     * Newest entry first; accept replaces the whole array rather than editing it in place.
     */
    private JsonArray log = new JsonArray();
    private Path file;
    /**
     * False until the log loads, and it stays false after a load error, so accept never writes
     * over a file it could not read.
     */
    private boolean ready;

    @Override public void onInitialize() {
        ServerLifecycleEvents.SERVER_STARTED.register(server -> {
            file = Support.data(server, "trade-history");
            // Offers from an earlier server run are dropped, and the log is reread on each start.
            offers.clear();
            try {
                // A missing file falls back to an object holding an empty trades array; Gson
                // returns null when the key is absent, and a non-array value throws, and both
                // cases end in the catch below.
                log = Support.read(file, () -> Support.defaults("trades", new JsonArray())).getAsJsonArray("trades");
                if (log == null) throw new IllegalArgumentException("Missing trades array");
                ready = true;
            } catch (Exception exception) {
                ready = false;
                LoggerFactory.getLogger("trade-history").error("Invalid trade log; trades disabled to preserve history", exception);
            }
        });
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> {
            // Clears all state, so a later start in the same process begins again from the file.
            ready = false;
            offers.clear();
            log = new JsonArray();
            file = null;
        });
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            // Drops offers that the leaving player sent or received, so none can be accepted
            // against someone who is offline.
            UUID id = handler.field_14140.method_5667();
            offers.entrySet().removeIf(offer -> offer.getKey().equals(id) || offer.getValue().recipient().equals(id));
        });
        CommandRegistrationCallback.EVENT.register((dispatcher, registry, environment) -> {
            // The bare command prints usage; the argument types limit both amounts to 1..64 before
            // offer checks the item's own stack limit.
            dispatcher.register(class_2170.method_9247("trade")
                .executes(c -> Support.say(c.getSource(), "Hold the offered stack. /trade offer <player> <amount> <requested item ID> <amount>; /trade accept <sender>; /trade decline <sender>; /trade cancel. Offers expire after 60 seconds; distance limit 8 blocks. Requested items must have default components."))
                .then(class_2170.method_9247("offer").then(class_2170.method_9244("player", class_2186.method_9305()).then(class_2170.method_9244("give", IntegerArgumentType.integer(1, 64))
                    .then(class_2170.method_9244("item", class_2232.method_9441()).then(class_2170.method_9244("take", IntegerArgumentType.integer(1, 64))
                        .executes(c -> offer(c.getSource(), class_2186.method_9315(c, "player"), IntegerArgumentType.getInteger(c, "give"), class_2232.method_9443(c, "item"), IntegerArgumentType.getInteger(c, "take"))))))))
                .then(class_2170.method_9247("accept").then(class_2170.method_9244("sender", class_2186.method_9305()).executes(c -> accept(c.getSource(), class_2186.method_9315(c, "sender")))))
                .then(class_2170.method_9247("decline").then(class_2170.method_9244("sender", class_2186.method_9305()).executes(c -> decline(c.getSource(), class_2186.method_9315(c, "sender")))))
                .then(class_2170.method_9247("cancel").executes(c -> { offers.remove(c.getSource().method_9207().method_5667()); return Support.say(c.getSource(), "Your outgoing offer was cancelled."); })));
            // Needs permission level 2; with no count it shows the latest 10 entries, otherwise 1
            // to 30.
            dispatcher.register(class_2170.method_9247("tradeaudit").requires(s -> s.method_9259(2)).executes(c -> audit(c.getSource(), 10))
                .then(class_2170.method_9244("count", IntegerArgumentType.integer(1, 30)).executes(c -> audit(c.getSource(), IntegerArgumentType.getInteger(c, "count")))));
        });
    }

    private boolean close(class_3222 a, class_3222 b) {
        // 64 is the square of the 8-block limit quoted in the messages. Both players must be in
        // the same world and alive, have only their own inventory screen open, and carry no stack
        // on the cursor, so no items sit outside what InventoryPlan copies.
        return a.method_37908() == b.method_37908() && a.method_5858(b) <= 64.0D && a.method_5805() && b.method_5805() && !a.method_7325() && !b.method_7325()
            && a.field_7512 == a.field_7498 && b.field_7512 == b.field_7498 && a.field_7512.method_34255().method_7960() && b.field_7512.method_34255().method_7960();
    }

    private int offer(class_2168 source, class_3222 to, int amount, class_2960 id, int requestAmount) throws CommandSyntaxException {
        if (!ready) return Support.error(source, "Trade log unavailable; trades disabled. See server log.");
        class_3222 from = source.method_9207(); class_1799 held = from.method_6047();
        // The from == to test blocks self-trades.
        if (from == to || !close(from, to)) return Support.error(source, "Both players must be alive, within 8 blocks, with containers closed.");
        if (held.method_7960() || held.method_7947() < amount) return Support.error(source, "Hold at least " + amount + " offered items.");
        // Air is rejected explicitly even though the registry contains it.
        if (!class_7923.field_41178.method_10250(id) || id.equals(class_2960.method_60654("minecraft:air"))) return Support.error(source, "Unknown requested item.");
        class_1799 request = new class_1799(class_7923.field_41178.method_10223(id), requestAmount);
        // The 1..64 argument range is not enough for items with a lower limit; a request for 20 of
        // an item limited to 16 is refused here.
        if (requestAmount > request.method_7914()) return Support.error(source, "Requested amount exceeds this item's stack limit.");
        // The gift is a copy sized to the offered amount, so later changes to the held stack are
        // caught at accept rather than followed; 60_000_000_000 ns is the 60-second expiry.
        offers.put(from.method_5667(), new Offer(to.method_5667(), held.method_46651(amount), request, System.nanoTime() + 60_000_000_000L));
        to.method_43496(class_2561.method_43470(from.method_5477().getString() + " offers " + amount + "x " + held.method_7964().getString() + " for " + requestAmount + "x " + id + " with default components. Hover to inspect the offered item.")
            .method_27694(style -> style.method_10949(new class_2568(class_2568.class_5247.field_24343, new class_2568.class_5249(held.method_46651(amount))))));
        // Clicking runs the accept command with the sender's profile name filled in.
        to.method_43496(class_2561.method_43470("[Accept trade]").method_27694(style -> style.method_10958(new class_2558(class_2558.class_2559.field_11750, "/trade accept " + from.method_7334().getName()))));
        return Support.say(source, "Offer sent. Items remain in your inventory until acceptance; keep the offered item in your main hand.");
    }

    private int decline(class_2168 source, class_3222 from) throws CommandSyntaxException {
        Offer offer = offers.get(from.method_5667()); class_3222 to = source.method_9207();
        // Only the named recipient may decline; the offer is removed and the sender is told.
        if (offer == null || !offer.recipient().equals(to.method_5667())) return Support.error(source, "No offer from that player.");
        offers.remove(from.method_5667()); from.method_43496(class_2561.method_43470("Trade declined.")); return Support.say(source, "Offer declined.");
    }

    private int accept(class_2168 source, class_3222 from) throws CommandSyntaxException {
        if (!ready) return Support.error(source, "Trades unavailable.");
        class_3222 to = source.method_9207(); Offer offer = offers.get(from.method_5667());
        if (offer == null || !offer.recipient().equals(to.method_5667())) return Support.error(source, "No offer from that player.");
        // Expiry is checked only here, and an expired offer is removed when someone tries to
        // accept it.
        if (System.nanoTime() > offer.expiry()) { offers.remove(from.method_5667()); return Support.error(source, "Offer expired."); }
        if (!close(from, to)) return Support.error(source, "Move within 8 blocks and close all containers first.");
        // The sender must still hold at least the offered count of the same item and components in
        // the main hand; a stack renamed or partly used since the offer fails.
        if (!class_1799.method_31577(from.method_6047(), offer.gift()) || from.method_6047().method_7947() < offer.gift().method_7947()) return Support.error(source, "Sender changed the offered stack. Ask for a new offer.");
        // Both plans are built before anything is taken, so any later failing step just returns
        // and the real inventories stay as they were.
        InventoryPlan senderPlan = new InventoryPlan(from), recipientPlan = new InventoryPlan(to);
        // Matching needs the same item and components, so a stack with extra data, such as a name,
        // does not count; take draws from any matching slots, not only the main hand.
        if (!senderPlan.take(stack -> class_1799.method_31577(stack, offer.gift()), offer.gift().method_7947()) || !recipientPlan.take(stack -> class_1799.method_31577(stack, offer.request()), offer.request().method_7947())) return Support.error(source, "A player lacks the agreed items. Named, enchanted and other modified stacks do not satisfy a default-component request.");
        // Each side receives into its own plan after its items were removed, so slots freed by
        // take can hold the incoming items.
        if (!senderPlan.give(offer.request()) || !recipientPlan.give(offer.gift())) return Support.error(source, "Not enough inventory space. No items were moved.");
        // The entry records both players by UUID and name, both items by registry ID and count,
        // and a text form of the gift.
        JsonArray next = new JsonArray(); JsonObject entry = Support.defaults("time", Instant.now().toString(), "senderUuid", from.method_5845(), "senderName", from.method_7334().getName(),
            "recipientUuid", to.method_5845(), "recipientName", to.method_7334().getName(), "offeredItem", class_7923.field_41178.method_10221(offer.gift().method_7909()).toString(),
            "offeredCount", offer.gift().method_7947(), "offeredDescription", offer.gift().toString(), "requestedItem", class_7923.field_41178.method_10221(offer.request().method_7909()).toString(),
            "requestedCount", offer.request().method_7947());
        // The full offered stack is also encoded with the server's registry-aware JSON ops so its
        // components are kept; getOrThrow ends accept before any commit if encoding fails.
        entry.add("offeredStack", class_1799.field_24671.encodeStart(source.method_9225().method_30349().method_57093(JsonOps.INSTANCE), offer.gift()).getOrThrow());
        // The new entry goes first, followed by at most 999 older ones, which caps the log at 1000
        // entries.
        next.add(entry); for (int i = 0; i < Math.min(log.size(), 999); i++) next.add(log.get(i));
        // The file is written before any commit, so a save failure leaves the inventories, the
        // in-memory log and the offer unchanged.
        try { Support.write(file, Support.defaults("trades", next)); } catch (Exception exception) { return Support.error(source, "Unable to save the audit record; no items moved."); }
        // Only after the save succeeds are both inventories replaced, the log swapped for the
        // saved array and the offer consumed.
        senderPlan.commit(from); recipientPlan.commit(to); log = next; offers.remove(from.method_5667());
        from.method_43496(class_2561.method_43470("Trade completed and recorded.")); return Support.say(source, "Trade completed and recorded.");
    }

    private int audit(class_2168 source, int count) {
        if (!ready) return Support.error(source, "Trade log unavailable.");
        // Entries are read newest first, up to the requested count or the log size, whichever is
        // smaller.
        Support.say(source, "Recent trades: " + Math.min(count, log.size()) + ". Only exchanges performed through /trade are recorded.");
        for (int i = 0; i < Math.min(count, log.size()); i++) {
            JsonObject row = log.get(i).getAsJsonObject();
            Support.say(source, row.get("time").getAsString() + " | " + row.get("senderName").getAsString() + " -> " + row.get("recipientName").getAsString() + ": "
                + row.get("offeredCount") + "x " + row.get("offeredItem").getAsString() + " <-> " + row.get("requestedCount") + "x " + row.get("requestedItem").getAsString());
        }
        return 1;
    }
}
