// Stand-in for the game's MobEffectInstance: an effect that lasts a number of ticks (20 a second).
package net.minecraft.world.effect;

public class MobEffectInstance {

    public final MobEffect effect;
    public final long end;

    public MobEffectInstance(MobEffect effect, int ticks, int amplifier, boolean ambient, boolean visible) {
        this.effect = effect;
        end = System.currentTimeMillis() + ticks * 50L;
    }
}
