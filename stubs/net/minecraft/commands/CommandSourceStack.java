// Stand-in for the game's CommandSourceStack: who typed a command, where, and with which permission.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {

    private final String name;
    private final MinecraftServer server;
    private final Vec3 position;
    private final int permission;

    public CommandSourceStack(String name, MinecraftServer server, Vec3 position, int permission) {
        this.name = name;
        this.server = server;
        this.position = position;
        this.permission = permission;
    }

    public boolean m_6761_(int level) {
        return permission >= level;
    }

    /**
     * Prints to standard output, ignoring broadcastToOps; the game then also informs other
     * operators.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        System.out.println("[to " + name + "] " + message.get().getString());
    }

    public MinecraftServer m_81377_() {
        return server;
    }

    public Vec3 m_81371_() {
        return position;
    }
}
