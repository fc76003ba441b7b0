// Stand-in for the game's Items: the items the mod hands out.
package net.minecraft.world.item;

public class Items {

    public static final Item f_42727_ = new Item("banner");
    public static final Item f_42713_ = new Item("trident");
}
