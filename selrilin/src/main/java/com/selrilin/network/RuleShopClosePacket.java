/*
 * A message with no body: decode reads nothing, and encoding and handling come from EmptyPacket.
 */
package com.selrilin.network;

import net.minecraft.network.FriendlyByteBuf;

public class RuleShopClosePacket extends EmptyPacket {

    public static RuleShopClosePacket decode(FriendlyByteBuf buf) {
        return new RuleShopClosePacket();
    }
}
