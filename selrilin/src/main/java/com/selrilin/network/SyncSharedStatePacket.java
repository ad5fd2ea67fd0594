/*
 * A message with no body: its decode reads nothing, and encoding and handling come from
 * EmptyPacket.
 */
package com.selrilin.network;

import net.minecraft.network.FriendlyByteBuf;

public class SyncSharedStatePacket extends EmptyPacket {

    public static SyncSharedStatePacket decode(FriendlyByteBuf buf) {
        return new SyncSharedStatePacket();
    }
}
