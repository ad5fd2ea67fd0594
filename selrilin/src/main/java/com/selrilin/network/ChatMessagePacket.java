/*
 * Carries a messenger message in two legs. A client sends only a type and content, with a blank
 * sender and zero time. The server rebuilds the message with the sending player's name and its own
 * clock, then broadcasts it to all players. Each client then adds the stamped copy to
 * ClientChatCache. Encode and decode must keep the same field order on the wire.
 */
package com.selrilin.network;

import com.selrilin.client.messenger.ClientChatCache;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * A Chaos Messenger message: type 0 is text, type 1 a sticker id. The server stamps the sender's name
 * and the time and sends it to every player; a client adds it to ClientChatCache.
 */
public class ChatMessagePacket {

    private final int type;
    private final String content;
    private final String sender;
    /** Epoch millis. */
    private final long time;

    /**
     * This is the constructor a client uses. Sender and time are placeholders here, because the
     * server replaces both before the message goes out to anyone.
     */
    public ChatMessagePacket(int type, String content) {
        this(type, content, "", 0L);
    }

    private ChatMessagePacket(int type, String content, String sender, long time) {
        this.type = type;
        this.content = content;
        this.sender = sender;
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getSender() {
        return sender;
    }

    public long getTime() {
        return time;
    }

    public static void encode(ChatMessagePacket msg, FriendlyByteBuf buf) {
        buf.m_130130_(msg.type); // writeVarInt
        buf.m_130070_(msg.content); // writeUtf
        buf.m_130070_(msg.sender); // writeUtf
        buf.writeLong(msg.time);
    }

    /**
     * Reads the fields in the order encode writes them: type, content, sender, time. Changing one
     * method without the other shifts every later field.
     */
    public static ChatMessagePacket decode(FriendlyByteBuf buf) {
        return new ChatMessagePacket(buf.m_130242_(), buf.m_130277_(), buf.m_130277_(), buf.readLong()); // readVarInt, readUtf
    }

    public static void handle(ChatMessagePacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        ServerPlayer from = context.getSender();
        context.enqueueWork(() -> {
            // A non-null sender means the packet arrived on the server. Only the client's type and
            // content are kept; the sender and time it sent are dropped.
            if (from != null) {
                NetworkHandler.CHANNEL.send(PacketDistributor.ALL.noArg(), new ChatMessagePacket(msg.type, msg.content,
                        from.m_7755_().getString(), System.currentTimeMillis())); // getName
            } else {
                // The DistExecutor guard means the client-only cache class is touched only on the
                // client dist.
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientChatCache.add(msg));
            }
        });
        context.setPacketHandled(true);
    }
}
