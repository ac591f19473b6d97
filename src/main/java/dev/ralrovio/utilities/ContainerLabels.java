/*
 * Registers a /containerlabel command whose set, clear and show branches all lead into one label
 * method, which finds the targeted container block, checks it, and then reads, replaces or removes
 * its custom name through the mixin accessor. Configuration is read once at startup into two flags
 * that the command's requirement checks each time.
 */
package dev.ralrovio.utilities;

import com.google.gson.JsonObject;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import dev.ralrovio.common.Support;
import dev.ralrovio.utilities.mixin.ContainerNameAccessor;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2561;
import net.minecraft.class_2621;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3965;

import org.slf4j.LoggerFactory;

/**
 * Custom labels for storage containers such as chests, barrels and shulker boxes.
 * /containerlabel set <name>, clear and show act on the block the player is looking at.
 */
public final class ContainerLabels implements ModInitializer {
    private boolean opOnly = true;
    private boolean enabled = true;

    @Override public void onInitialize() {
        // Any exception while loading the settings switches the command off instead of failing
        // startup; the command is still registered, but its requirement then hides it from every
        // source.
        try { JsonObject cfg = Support.read(Support.config("container-labels"), () -> Support.defaults("operatorsOnly", true));
            opOnly = Support.bool(cfg, "operatorsOnly", true);
        } catch (Exception ex) { enabled = false; LoggerFactory.getLogger("container-labels").error("Invalid configuration; disabled", ex); }
        // With operatorsOnly set, a source must pass the level-2 permission check; otherwise any
        // source may run the command. Clear and show pass a null name.
        CommandRegistrationCallback.EVENT.register((d, a, e) -> d.register(class_2170.method_9247("containerlabel").requires(s -> enabled && (!opOnly || s.method_9259(2)))
            .executes(c -> Support.say(c.getSource(), "Look at a chest, barrel or shulker box, then /containerlabel set <name>, clear or show."))
            .then(class_2170.method_9247("set").then(class_2170.method_9244("name", StringArgumentType.greedyString()).executes(c -> label(c.getSource(), StringArgumentType.getString(c, "name"), false))))
            .then(class_2170.method_9247("clear").executes(c -> label(c.getSource(), null, false)))
            .then(class_2170.method_9247("show").executes(c -> label(c.getSource(), null, true)))));
    }
    private int label(class_2168 s, String name, boolean read) throws CommandSyntaxException {
        class_3222 p = s.method_9207(); class_239 hit = p.method_5745(4.5, 0.0F, false);
        if (hit.method_17783() != class_239.class_240.field_1332) return Support.error(s, "Look at a storage container within 4.5 blocks.");
        class_2338 pos = ((class_3965) hit).method_17777();
        // Only block entities of this container type reach the naming code; an empty block or any
        // other kind of block entity is refused.
        if (!(s.method_9225().method_8321(pos) instanceof class_2621 c)) return Support.error(s, "This block is not a supported storage container.");
        // Show returns before the protection check below, so any source allowed to run the command
        // can read a label.
        if (read) return Support.say(s, "Container label: " + c.method_5477().getString());
        if (!s.method_9225().method_8505(p, pos) || s.method_9211().method_3785(s.method_9225(), pos, p) || !c.method_17489(p))
            return Support.error(s, "This container is protected or locked.");
        // Only set reaches this test with a name. A blank name, a 49-character name or a name
        // containing a tab is refused.
        if (name != null && (name.isBlank() || name.length() > 48 || name.chars().anyMatch(Character::isISOControl)))
            return Support.error(s, "Use 1..48 printable characters.");
        ((ContainerNameAccessor) c).containerLabels$setName(name == null ? null : class_2561.method_43470(name));
        // After the field changes, the block entity is marked changed and a block update is sent
        // with the same state and flags 3.
        c.method_5431(); class_2680 state = s.method_9225().method_8320(pos); s.method_9225().method_8413(pos, state, state, 3);
        return Support.say(s, name == null ? "Custom label cleared." : "Label saved. Reopen the container to see its title.");
    }
}
