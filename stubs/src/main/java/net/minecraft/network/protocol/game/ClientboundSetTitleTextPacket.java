// Stand-in (stubs/, see README) for the game's title packet.
package net.minecraft.network.protocol.game;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;

public record ClientboundSetTitleTextPacket(Component text) implements Packet<Void> {
    @Override
    public String toString() { return "title: " + text; }
}
