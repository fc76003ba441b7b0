// Stand-in for the game's Player: a living entity with an inventory; its main-hand item is the first stack.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;

public class Player extends LivingEntity {

    public final InventoryMenu f_36095_ = new InventoryMenu();
    private final Inventory inventory = new Inventory();

    public Player(ServerLevel level, String name) {
        super(level, name);
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    /**
     * A fresh DamageSources each call, where the game returns the level's shared one.
     */
    public DamageSources m_269291_() {
        return new DamageSources();
    }

    @Override
    public ItemStack m_21205_() {
        return inventory.items.isEmpty() ? super.m_21205_() : inventory.items.get(0);
    }

    @Override
    public String toString() {
        List<String> names = new ArrayList<>();
        for (ItemStack stack : inventory.items) names.add(stack.m_41786_().getString());
        return super.toString() + ", items " + names;
    }
}
