package com.selrilin.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * The smallest form of a message whose feature (events, arcade, votes, rulebook shop) is not in this
 * code: it holds its id on the channel, carries nothing and is only marked handled.
 */
abstract class EmptyPacket {

    public void encode(FriendlyByteBuf buf) {
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().setPacketHandled(true);
    }
}
