/*
 * A message with no body: its decode reads nothing, and encoding and handling come from
 * EmptyPacket.
 */
package com.selrilin.network;

import net.minecraft.network.FriendlyByteBuf;

public class ReportMinigameScorePacket extends EmptyPacket {

    public static ReportMinigameScorePacket decode(FriendlyByteBuf buf) {
        return new ReportMinigameScorePacket();
    }
}
