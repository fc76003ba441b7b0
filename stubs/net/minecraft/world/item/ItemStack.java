// Stand-in for the game's ItemStack: an item with an optional custom name and enchantments.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.enchantment.Enchantments;

public class ItemStack {

    private final Item item;
    private Component name;
    private final Map<Enchantments, Integer> enchantments = new HashMap<>();

    public ItemStack(Item item) {
        this.item = item;
    }

    public ItemStack m_41714_(Component name) {
        this.name = name;
        return this;
    }

    public void m_41663_(Enchantments enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    public Item m_41720_() {
        return item;
    }

    /**
     * Without a custom name this gives the item's given string; the game gives its translated
     * name.
     */
    public Component m_41786_() {
        return name != null ? name : Component.m_237113_(item.name);
    }
}
