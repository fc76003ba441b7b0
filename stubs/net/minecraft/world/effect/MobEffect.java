// Stand-in for the game's MobEffect: one kind of effect.
package net.minecraft.world.effect;

public class MobEffect {

    public final String name;

    MobEffect(String name) {
        this.name = name;
    }
}
