// Stand-in for the game's Item: one kind of item.
package net.minecraft.world.item;

public class Item {

    final String name;

    public Item(String name) {
        this.name = name;
    }
}
