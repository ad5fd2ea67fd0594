// Stand-in (stubs/, see README) for the game's subtitle packet.
package net.minecraft.network.protocol.game;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;

public record ClientboundSetSubtitleTextPacket(Component text) implements Packet<Void> {
    @Override
    public String toString() { return "subtitle: " + text; }
}
