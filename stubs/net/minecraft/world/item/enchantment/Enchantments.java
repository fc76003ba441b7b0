// Stand-in for the game's Enchantments: each constant names one enchantment.
package net.minecraft.world.item.enchantment;

public class Enchantments {

    public static final Enchantments f_44979_ = new Enchantments();
}
