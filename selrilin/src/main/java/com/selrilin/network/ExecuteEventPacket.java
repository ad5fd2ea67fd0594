/*
 * A message with no body: decode reads nothing, and encoding and handling come from EmptyPacket.
 */
package com.selrilin.network;

import net.minecraft.network.FriendlyByteBuf;

public class ExecuteEventPacket extends EmptyPacket {

    public static ExecuteEventPacket decode(FriendlyByteBuf buf) {
        return new ExecuteEventPacket();
    }
}
