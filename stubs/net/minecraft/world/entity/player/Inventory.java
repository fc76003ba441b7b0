// Stand-in for the game's Inventory: a player's item stacks.
package net.minecraft.world.entity.player;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory {

    final List<ItemStack> items = new CopyOnWriteArrayList<>();

    public boolean m_36054_(ItemStack stack) {
        return items.add(stack);
    }

    /** Removes up to count matching stacks (all for -1); the crafting slots of this stand-in are always empty. */
    public int m_36022_(Predicate<ItemStack> matches, int count, Container craftSlots) {
        int removed = 0;
        for (ItemStack stack : items) {
            if ((count < 0 || removed < count) && matches.test(stack) && items.remove(stack)) removed++;
        }
        return removed;
    }
}
