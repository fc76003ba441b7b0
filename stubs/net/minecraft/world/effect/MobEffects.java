// Stand-in for the game's MobEffects: the effects the mod gives.
package net.minecraft.world.effect;

public class MobEffects {

    public static final MobEffect f_19609_ = new MobEffect("f_19609_");
    public static final MobEffect f_19606_ = new MobEffect("f_19606_");
    public static final MobEffect f_19618_ = new MobEffect("f_19618_");
    public static final MobEffect f_19619_ = new MobEffect("glowing");
    public static final MobEffect f_19597_ = new MobEffect("slowness");
}
