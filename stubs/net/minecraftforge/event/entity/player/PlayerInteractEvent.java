// Stand-in for Forge's PlayerInteractEvent: a right click on a block or in the air; cancelable.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class PlayerInteractEvent extends PlayerEvent {

    private final InteractionHand hand;

    public PlayerInteractEvent(Player player, InteractionHand hand) {
        super(player);
        this.hand = hand;
    }

    public InteractionHand getHand() {
        return hand;
    }

    /**
     * Ignores the hand and gives the main-hand item; Forge gives the stack in the event's hand.
     */
    public ItemStack getItemStack() {
        return getEntity().m_21205_();
    }

    public Level getLevel() {
        return getEntity().level;
    }

    public static class RightClickBlock extends PlayerInteractEvent {

        private final BlockPos pos;

        public RightClickBlock(Player player, InteractionHand hand, BlockPos pos) {
            super(player, hand);
            this.pos = pos;
        }

        public BlockPos getPos() {
            return pos;
        }
    }

    public static class RightClickItem extends PlayerInteractEvent {

        public RightClickItem(Player player, InteractionHand hand) {
            super(player, hand);
        }
    }
}
