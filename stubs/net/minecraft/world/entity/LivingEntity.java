// Stand-in for the game's LivingEntity: an entity with health, effects and a main-hand item.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

public class LivingEntity extends Entity {

    private float health = m_21233_();
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();

    public LivingEntity(ServerLevel level, String name) {
        super(level, name);
    }

    public boolean m_7292_(MobEffectInstance effect) {
        effects.put(effect.effect, effect);
        return true;
    }

    public boolean m_21195_(MobEffect effect) {
        return effects.remove(effect) != null;
    }

    /** Takes the health down; at 0 a player lies dead and a mob is gone, unless a handler cancels the death. */
    public boolean m_6469_(DamageSource source, float amount) {
        // Skips the armour, invulnerability and other checks the game makes before taking health.
        if (!m_6084_()) return false;
        health = Math.max(0, health - amount);
        if (health == 0 && !MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source)) && !(this instanceof Player)) {
            level.entities.remove(this);
        }
        return true;
    }

    public void m_21153_(float health) {
        this.health = Math.max(0, Math.min(health, m_21233_()));
    }

    /**
     * Fixed at 20 here; the game reads the entity's max-health attribute.
     */
    public float m_21233_() {
        return 20;
    }

    public ItemStack m_21205_() {
        return new ItemStack(new Item("air"));
    }

    @Override
    public boolean m_6084_() {
        return health > 0;
    }

    @Override
    public String toString() {
        List<String> active = new ArrayList<>();
        for (MobEffectInstance effect : effects.values()) {
            if (effect.end > System.currentTimeMillis()) active.add(effect.effect.name);
        }
        return super.toString() + ", health " + health + (m_6084_() ? ", alive" : ", dead") + ", effects " + active;
    }
}
