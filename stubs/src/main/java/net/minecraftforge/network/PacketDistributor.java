// Stand-in (stubs/, see README) for Forge's packet distributor: every player, or one.
package net.minecraftforge.network;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public final class PacketDistributor<T> {
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>(v -> MinecraftServer.current().m_6846_().m_11314_());
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(List::of);

    private final Function<T, List<ServerPlayer>> players;

    private PacketDistributor(Function<T, List<ServerPlayer>> players) { this.players = players; }

    /**
     * The players are fixed when the target is made, whereas Forge looks them up at send time.
     */
    public PacketTarget noArg() { return new PacketTarget(players.apply(null)); }

    public PacketTarget with(Supplier<T> arg) { return new PacketTarget(players.apply(arg.get())); }

    public record PacketTarget(List<ServerPlayer> players) {}
}
