package com.selrilin.network;

import com.selrilin.client.courier.CourierChatState;
import com.selrilin.courier.CourierHandler;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * The courier order: the client sends the index of a CourierMenu pack, and the server answers with
 * the courier's reply line (a translation key and its one number) and whether the order went through.
 */
public class CallCourierPacket {

    private final int pack;
    private final String reply;
    private final int amount;
    private final boolean served;

    public CallCourierPacket(int pack) {
        this(pack, "", 0, false);
    }

    public CallCourierPacket(int pack, String reply, int amount, boolean served) {
        this.pack = pack;
        this.reply = reply;
        this.amount = amount;
        this.served = served;
    }

    public static void encode(CallCourierPacket msg, FriendlyByteBuf buf) {
        buf.m_130130_(msg.pack); // writeVarInt
        buf.m_130070_(msg.reply); // writeUtf
        buf.m_130130_(msg.amount); // writeVarInt
        buf.writeBoolean(msg.served);
    }

    public static CallCourierPacket decode(FriendlyByteBuf buf) {
        return new CallCourierPacket(buf.m_130242_(), buf.m_130277_(), buf.m_130242_(), buf.readBoolean()); // readVarInt, readUtf
    }

    public static void handle(CallCourierPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        ServerPlayer sender = context.getSender();
        context.enqueueWork(() -> {
            if (sender != null) {
                CourierHandler.order(sender, msg.pack);
            } else {
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
                    CourierChatState.addTheirs(Component.m_237110_(msg.reply, msg.amount).getString());
                    if (msg.served) {
                        // A second to read the reply, then the messenger closes before the strike lands.
                        CourierChatState.closeCountdown = 20;
                    }
                });
            }
        });
        context.setPacketHandled(true);
    }
}
