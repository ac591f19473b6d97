/*
 * Stages changes to a player's main inventory: the constructor copies every slot, take and give
 * edit only those copies, and commit writes them back slot by slot. A caller can run several takes
 * and gives, drop the plan if any of them returns false, and call commit only after all succeed.
 */
package dev.ralrovio.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.minecraft.class_1799;
import net.minecraft.class_3222;

// Works on copies of the main inventory; nothing changes for the player until commit.
public final class InventoryPlan {
    private final List<class_1799> stacks;

    public InventoryPlan(class_3222 player) {
        // Slot order is kept, so index i in this list maps back to slot i when commit writes it.
        stacks = player.method_31548().field_7547.stream().map(class_1799::method_7972).collect(Collectors.toCollection(ArrayList::new));
    }

    public int count(Predicate<class_1799> test) {
        return stacks.stream().filter(test).mapToInt(class_1799::method_7947).sum();
    }

    public boolean take(Predicate<class_1799> test, int amount) {
        // The total is checked first, so a shortfall returns false before any copy is reduced;
        // with matching stacks of 10 and 5 and an amount of 12, the loop takes 10 and then 2.
        if (amount < 1 || count(test) < amount) return false;
        for (class_1799 stack : stacks) {
            if (test.test(stack)) {
                int moved = Math.min(amount, stack.method_7947());
                stack.method_7934(moved);
                amount -= moved;
                if (amount == 0) return true;
            }
        }
        return false;
    }

    public boolean give(class_1799 payment) {
        class_1799 remainder = payment.method_7972();
        for (class_1799 stack : stacks) {
            if (!stack.method_7960() && class_1799.method_31577(stack, remainder)) {
                // Room is the smaller of 64 and the stack's own limit, minus its current count; a
                // stack of 60 with limit 64 and 10 incoming takes 4, and the other 6 go on to
                // empty slots.
                int moved = Math.min(remainder.method_7947(), Math.max(0, Math.min(64, stack.method_7914()) - stack.method_7947()));
                stack.method_7933(moved);
                remainder.method_7934(moved);
                if (remainder.method_7960()) return true;
            }
        }
        for (int i = 0; i < stacks.size(); i++) {
            if (stacks.get(i).method_7960()) {
                int moved = Math.min(remainder.method_7947(), Math.min(64, remainder.method_7914()));
                stacks.set(i, remainder.method_46651(moved));
                remainder.method_7934(moved);
                if (remainder.method_7960()) return true;
            }
        }
        return remainder.method_7960();
    }

    public void commit(class_3222 player) {
        for (int i = 0; i < stacks.size(); i++) player.method_31548().method_5447(i, stacks.get(i).method_7972());
        player.method_31548().method_5431();
        player.field_7512.method_7623();
    }
}
