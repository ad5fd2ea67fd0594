/*
 * A message with no body: decode reads nothing, and encoding and handling come from EmptyPacket.
 */
package com.selrilin.network;

import net.minecraft.network.FriendlyByteBuf;

public class TriggerEventPacket extends EmptyPacket {

    public static TriggerEventPacket decode(FriendlyByteBuf buf) {
        return new TriggerEventPacket();
    }
}
