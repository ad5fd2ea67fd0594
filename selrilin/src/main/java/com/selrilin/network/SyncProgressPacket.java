/*
 * A message with no body: decode reads nothing, and encoding and handling come from EmptyPacket.
 */
package com.selrilin.network;

import net.minecraft.network.FriendlyByteBuf;

public class SyncProgressPacket extends EmptyPacket {

    public static SyncProgressPacket decode(FriendlyByteBuf buf) {
        return new SyncProgressPacket();
    }
}
