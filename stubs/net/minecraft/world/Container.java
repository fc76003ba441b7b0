// Stand-in for the game's Container: a set of item slots.
package net.minecraft.world;

public interface Container {
}
