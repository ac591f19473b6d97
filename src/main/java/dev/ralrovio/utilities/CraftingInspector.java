/*
 * Adds a "craftinspect" command for looking at loaded recipes without using up any items. It can
 * list recipes that produce the held item, or that use it as an ingredient, eight per page. It can
 * also describe one recipe by ID and check whether the main inventory could supply its
 * ingredients, or test a 2x2 or 3x3 grid of item IDs against the crafting recipes. The inventory
 * check turns stacks into single item units and matches each ingredient to a distinct unit with an
 * augmenting-path search in canAllocate and aug.
 */
package dev.ralrovio.utilities;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import dev.ralrovio.common.Support;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2232;
import net.minecraft.class_2960;
import net.minecraft.class_3955;
import net.minecraft.class_3956;
import net.minecraft.class_5455;
import net.minecraft.class_7923;
import net.minecraft.class_8786;
import net.minecraft.class_9694;

public final class CraftingInspector implements ModInitializer { 
  @Override 
  public void onInitialize() { 
    // "hand" and "uses" each take an optional page of at least 1, defaulting to page 1. The bare
    // command prints only the usage text.
    CommandRegistrationCallback.EVENT.register((d, a, e) -> d.register(class_2170.method_9247("craftinspect")
      .executes(c -> Support.say(c.getSource(), "Crafting Inspector: hand [page], uses [page], recipe <id>, grid <4 or 9 comma-separated item IDs; '-' = empty>. No items are consumed."))
      .then(class_2170.method_9247("hand").executes(c -> search(c.getSource(), false, 1)).then(class_2170.method_9244("page", IntegerArgumentType.integer(1)).executes(c -> search(c.getSource(), false, IntegerArgumentType.getInteger(c, "page")))))
      .then(class_2170.method_9247("uses").executes(c -> search(c.getSource(), true, 1)).then(class_2170.method_9244("page", IntegerArgumentType.integer(1)).executes(c -> search(c.getSource(), true, IntegerArgumentType.getInteger(c, "page")))))
      .then(class_2170.method_9247("recipe").then(class_2170.method_9244("id", class_2232.method_9441()).executes(c -> inspect(c.getSource(), class_2232.method_9443(c, "id")))))
      .then(class_2170.method_9247("grid").then(class_2170.method_9244("items", StringArgumentType.greedyString()).executes(c -> grid(c.getSource(), StringArgumentType.getString(c, "items"))))))); 
  }
  private int search(class_2168 s, boolean uses, int page) throws CommandSyntaxException { 
    // The value r comes from the source's world and is passed to method_8110, so recipe outputs
    // can be computed during filtering.
    class_1799 held = s.method_9207().method_6047(); if (held.method_7960()) return Support.error(s, "Hold an item first."); class_5455 r = s.method_9225().method_30349();
    // With uses set, a recipe is kept when any entry of its method_8117 list accepts the held
    // stack. Otherwise the recipe's computed output is compared with the held stack's item.
    // Sorting by recipe ID keeps the paging order the same between calls.
    List<class_8786<?>> list = s.method_9211().method_3772().method_8126().stream().filter(e -> uses ? e.comp_1933().method_8117().stream().anyMatch(i -> i.method_8093(held)) : e.comp_1933().method_8110(r).method_31574(held.method_7909())).sorted(Comparator.comparing(e -> e.comp_1932().toString())).toList();
    // This is ceiling division by 8, with a floor of one page. For example, 17 recipes give
    // (17+7)/8 = 3 pages, and an empty list still allows page 1, which shows only the header.
    int pages = Math.max(1, (list.size() + 7) / 8); if (page > pages) return Support.error(s, "Page must be 1.." + pages);
    Support.say(s, (uses ? "Recipes using " : "Recipes producing ") + class_7923.field_41178.method_10221(held.method_7909()) + ": " + list.size() + " | page " + page + "/" + pages);
    // Page 3 skips (3-1)*8 = 16 entries. The command result is the total match count, not the
    // number of entries shown.
    list.stream().skip((page - 1) * 8).limit(8).forEach(e -> Support.say(s, describe(s, e))); return list.size(); }
  /**
   * An empty computed output is printed as "dynamic output". The bracket holds the ID that
   * field_41188 gives for the recipe's method_17716 value.
   */
  private String describe(class_2168 s, class_8786<?> e) { class_1799 out = e.comp_1933().method_8110(s.method_9225().method_30349()); return e.comp_1932() + " [" + class_7923.field_41188.method_10221(e.comp_1933().method_17716()) + "] -> " + (out.method_7960() ? "dynamic output" : out.method_7947() + "x " + class_7923.field_41178.method_10221(out.method_7909())); }
  /**
   * method_8130 returns an Optional, and an empty one ends the command with an error.
   */
  private int inspect(class_2168 s, class_2960 id) throws CommandSyntaxException { var e = s.method_9211().method_3772().method_8130(id); if (e.isEmpty()) return Support.error(s, "No loaded recipe with ID " + id); var r = e.get(); Support.say(s, describe(s, r));
    // Entries for which method_8103 is true are dropped before listing and matching. Each
    // remaining ingredient shows at most eight accepted items: with 11 it prints eight names and
    // "+3 more", and with none it prints "custom ingredient".
    List<class_1856> needed = r.comp_1933().method_8117().stream().filter(i -> !i.method_8103()).toList(); int n = 0; for (var ing : needed) { var st = ing.method_8105(); String names = Arrays.stream(st).limit(8).map(x -> class_7923.field_41178.method_10221(x.method_7909()).toString()).reduce((a, b) -> a + " | " + b).orElse("custom ingredient"); Support.say(s, "Ingredient " + ++n + ": " + names + (st.length > 8 ? " | +" + (st.length - 8) + " more" : "")); }
    // Each stack contributes one unit per item, capped at the number of ingredients
    if (r.comp_1933() instanceof class_3955 && !needed.isEmpty()) { var items = new ArrayList<class_1799>(); for (var st : s.method_9207().method_31548().field_7547) if (!st.method_7960()) for (int i = 0; i < Math.min(needed.size(), st.method_7947()); i++) items.add(st); Support.say(s, canAllocate(needed, items) ? "Main inventory contains enough matching ingredients for one craft. Shape and custom recipe rules still apply." : "Main inventory is missing ingredients for one craft. Offhand and armor are not counted."); } else Support.say(s, "Ingredient inventory check is supported for ordinary crafting recipes only."); return 1; }
  /**
   * owner[j] holds the ingredient that claimed item unit j, or -1 when the unit is free. Each
   * ingredient searches with a fresh seen array. For example, with A accepting only x and B
   * accepting x or y, A takes x, B fails to take x back from A, and then B takes y.
   */
  private static boolean canAllocate(List<class_1856> ingredients, List<class_1799> items) { int[] owner = new int[items.size()]; Arrays.fill(owner, -1); for (int i = 0; i < ingredients.size(); i++) if (!aug(i, ingredients, items, owner, new boolean[items.size()])) return false; return true; }
  // Augmenting-path step of a bipartite matching between ingredients and item units
  private static boolean aug(int i, List<class_1856> ingredients, List<class_1799> items, int[] owner, boolean[] seen) { for (int j = 0; j < items.size(); j++) if (!seen[j] && ingredients.get(i).method_8093(items.get(j))) { seen[j] = true; if (owner[j] == -1 || aug(owner[j], ingredients, items, owner, seen)) { owner[j] = i; return true; } } return false; }
 /**
  * Splitting with -1 keeps trailing empty pieces, so "a,b,c," counts as four tokens, and the empty
  * last one must still pass the item-ID check. Tokens fill the grid row by row. The result is the
  * full match count, though only the first 20 matches are printed.
  */
 private int grid(class_2168 s, String value) { String[] t = value.split(",", -1); if (t.length != 4 && t.length != 9) return Support.error(s, "Use exactly 4 or 9 comma-separated item IDs, row by row. Use '-' for empty slots."); List<class_1799> stacks = new ArrayList<>(); for (String part : t) { String trimmed = part.trim(); if (trimmed.equals("-")) { stacks.add(class_1799.field_8037); continue; } class_2960 id = class_2960.method_12829(trimmed); if (id == null || !class_7923.field_41178.method_10250(id)) return Support.error(s, "Unknown item: " + trimmed); stacks.add(new class_1799(class_7923.field_41178.method_10223(id))); } int side = t.length == 4 ? 2 : 3; class_9694 input = class_9694.method_59986(side, side, stacks); List<class_8786<class_3955>> matches = s.method_9211().method_3772().method_17877(class_3956.field_17545, input, s.method_9225()); Support.say(s, "Matching crafting recipes: " + matches.size() + (matches.size() > 1 ? " \u2014 competing recipes detected!" : "")); matches.stream().limit(20).forEach(e -> { class_1799 out = e.comp_1933().method_8116(input, s.method_9225().method_30349()); Support.say(s, e.comp_1932() + " -> " + out.method_7947() + "x " + class_7923.field_41178.method_10221(out.method_7909())); }); if (matches.size() > 20) Support.say(s, "Showing the first 20 matches."); return matches.size(); } }
