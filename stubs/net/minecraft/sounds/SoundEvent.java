// Stand-in for the game's SoundEvent: one sound; the stand-in plays none.
package net.minecraft.sounds;

public class SoundEvent {
}
