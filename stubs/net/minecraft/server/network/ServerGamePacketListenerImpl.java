// Stand-in for the game's player connection: sends packets to the client; the stand-in has no client.
package net.minecraft.server.network;

public class ServerGamePacketListenerImpl {

    public void m_9829_(Object packet) {
    }
}
