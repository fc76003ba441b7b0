// Stand-in for the game's BossEvent: a boss bar's name, colour and progress.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public abstract class BossEvent {

    private Component name;
    private BossBarColor color;
    private final BossBarOverlay overlay;
    private float progress = 1;

    protected BossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
        this.name = name;
        this.color = color;
        this.overlay = overlay;
    }

    public void m_6451_(BossBarColor color) {
        this.color = color;
    }

    public void m_142711_(float progress) {
        this.progress = progress;
    }

    public void m_6456_(Component name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name.getString() + ", " + color + ", " + overlay + " " + progress;
    }

    /**
     * Holds two of the game's seven bar colours.
     */
    public enum BossBarColor {
        YELLOW, RED
    }

    /**
     * The game's notched overlays are missing.
     */
    public enum BossBarOverlay {
        PROGRESS
    }
}
