// Stand-in (stubs/, see README) for Forge's network registry: it keeps the channels, and lets a peer in
// only when every channel's acceptor takes the version the peer reports.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public final class NetworkRegistry {
    private static final List<SimpleChannel> CHANNELS = new ArrayList<>();

    private NetworkRegistry() {}

    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> version,
                                                 Predicate<String> clientAccepts, Predicate<String> serverAccepts) {
        SimpleChannel channel = new SimpleChannel(name, version.get(), serverAccepts);
        CHANNELS.add(channel);
        return channel;
    }

    /** The channel of that name, or null. */
    public static SimpleChannel channel(ResourceLocation name) {
        return CHANNELS.stream().filter(c -> c.name.equals(name)).findFirst().orElse(null);
    }

    /** Whether a client reporting this version for every channel may join; null means each channel's own. */
    public static boolean acceptsClient(String version) {
        return CHANNELS.stream().allMatch(c -> c.serverAccepts.test(version == null ? c.version : version));
    }
}
