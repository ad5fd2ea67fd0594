/*
 * Carries one luck total from the server to the client as a VarInt. On receipt, the client stores
 * it in ClientLuckCache.
 */
package com.selrilin.network;

import com.selrilin.client.ClientLuckCache;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/** Server to client: the player's luck total. */
public class SyncLuckPacket {

    private final int luck;

    public SyncLuckPacket(int luck) {
        this.luck = luck;
    }

    public static void encode(SyncLuckPacket msg, FriendlyByteBuf buf) {
        buf.m_130130_(msg.luck); // writeVarInt
    }

    public static SyncLuckPacket decode(FriendlyByteBuf buf) {
        return new SyncLuckPacket(buf.m_130242_()); // readVarInt
    }

    public static void handle(SyncLuckPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // The write is queued onto the main thread. DistExecutor runs it only on the client dist,
        // so the client cache class is never loaded elsewhere.
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientLuckCache.setTotalLuck(msg.luck)));
        ctx.get().setPacketHandled(true);
    }
}
