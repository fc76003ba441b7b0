// Stand-in for the game's SoundEvents: the sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;

/**
 * Sounds here carry no id, unlike the game's registered ones.
 */
public class SoundEvents {

    public static final Holder<SoundEvent> f_12490_ = new Holder<>(new SoundEvent());
    public static final Holder<SoundEvent> f_12216_ = new Holder<>(new SoundEvent());
    public static final SoundEvent f_11797_ = new SoundEvent();
    public static final SoundEvent f_12376_ = new SoundEvent();
    public static final SoundEvent f_11686_ = new SoundEvent();
    public static final SoundEvent f_11871_ = new SoundEvent();
}
