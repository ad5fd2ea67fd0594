// Stand-in (stubs/, see README) for the game's title timing packet.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public record ClientboundSetTitlesAnimationPacket(int fadeIn, int stay, int fadeOut) implements Packet<Void> {
    @Override
    public String toString() { return "title times: " + fadeIn + "/" + stay + "/" + fadeOut; }
}
