// Stand-in for the game's ParticleTypes: each constant names one particle type; the stand-in shows none.
package net.minecraft.core.particles;

public class ParticleTypes {

    public static final ParticleTypes f_123799_ = new ParticleTypes();
    public static final ParticleTypes f_123810_ = new ParticleTypes();
    public static final ParticleTypes f_123745_ = new ParticleTypes();
    public static final ParticleTypes f_175827_ = new ParticleTypes();
    public static final ParticleTypes f_123812_ = new ParticleTypes();
}
