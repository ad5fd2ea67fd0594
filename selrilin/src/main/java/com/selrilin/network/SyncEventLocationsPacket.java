/*
 * A message with no body: its decode reads nothing, and encoding and handling come from
 * EmptyPacket.
 */
package com.selrilin.network;

import net.minecraft.network.FriendlyByteBuf;

public class SyncEventLocationsPacket extends EmptyPacket {

    public static SyncEventLocationsPacket decode(FriendlyByteBuf buf) {
        return new SyncEventLocationsPacket();
    }
}
