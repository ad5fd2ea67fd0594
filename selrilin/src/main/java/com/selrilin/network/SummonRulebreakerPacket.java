/*
 * A message with no body: its decode reads nothing, and encoding and handling come from
 * EmptyPacket.
 */
package com.selrilin.network;

import net.minecraft.network.FriendlyByteBuf;

public class SummonRulebreakerPacket extends EmptyPacket {

    public static SummonRulebreakerPacket decode(FriendlyByteBuf buf) {
        return new SummonRulebreakerPacket();
    }
}
