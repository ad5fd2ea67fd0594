// Stand-in (stubs/, see README) for the game's server-side connection of a player.
package net.minecraft.server.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    private final ServerPlayer player;

    public ServerGamePacketListenerImpl(ServerPlayer player) { this.player = player; }

    public void m_9829_(Packet<?> packet) { player.received.add(packet.toString()); } // send
}
