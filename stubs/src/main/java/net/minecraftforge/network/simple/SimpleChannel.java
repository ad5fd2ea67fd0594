// Stand-in (stubs/, see README) for Forge's simple channel. A message is encoded to bytes (its index
// first, then its encoder's payload) and decoded again before its handler runs on the other side: on
// the server for the local client's messages, on the local client for the local player's, while a
// stand-in remote client only records the name of what it is sent.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    public final ResourceLocation name;
    public final String version;
    public final Predicate<String> serverAccepts;
    private final List<Message<?>> messages = new ArrayList<>();

    private record Message<M>(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                              Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    public SimpleChannel(ResourceLocation name, String version, Predicate<String> serverAccepts) {
        this.name = name;
        this.version = version;
        this.serverAccepts = serverAccepts;
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        messages.add(new Message<>(index, type, encoder, decoder, handler));
    }

    /** The registered message types by index. */
    public List<Class<?>> types() {
        List<Class<?>> types = new ArrayList<>();
        for (Message<?> m : messages) {
            while (types.size() <= m.index) types.add(null);
            types.set(m.index, m.type);
        }
        return types;
    }

    @SuppressWarnings("unchecked")
    public <M> byte[] encode(M msg) {
        Message<M> m = (Message<M>) messages.stream().filter(x -> x.type == msg.getClass()).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Invalid message " + msg.getClass().getName()));
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.unwrap().writeByte(m.index);
        m.encoder.accept(msg, buf);
        byte[] bytes = new byte[buf.unwrap().readableBytes()];
        buf.unwrap().readBytes(bytes);
        return bytes;
    }

    /** Decodes the bytes and runs the message's handler; the sender is null on the client. */
    @SuppressWarnings("unchecked")
    public Object receive(byte[] bytes, ServerPlayer sender) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.wrappedBuffer(bytes));
        int index = buf.unwrap().readUnsignedByte();
        Message<Object> m = (Message<Object>) messages.stream().filter(x -> x.index == index).findFirst().orElseThrow();
        Object msg = m.decoder.apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        m.handler.accept(msg, () -> context);
        return msg;
    }

    public <M> void sendToServer(M msg) {
        sendFrom(MinecraftServer.current().m_6846_().m_11314_().stream().filter(p -> p.local).findFirst().orElseThrow(), msg);
    }

    /** A message to the server from that player's client. */
    public <M> void sendFrom(ServerPlayer sender, M msg) { receive(encode(msg), sender); }

    public <M> void send(PacketDistributor.PacketTarget target, M msg) {
        byte[] bytes = encode(msg);
        for (ServerPlayer player : target.players()) {
            if (player.local) receive(bytes, null);
            else player.received.add("message: " + msg.getClass().getSimpleName());
        }
    }
}
