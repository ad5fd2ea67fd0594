package com.selrilin;

import com.selrilin.network.NetworkHandler;
import com.selrilin.network.SyncLuckPacket;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Each player's luck points, kept in the player's persistent data. The client learns the total at
 * login and after every change.
 */
public final class LuckStore {

    private static final String KEY = "selrilin.luck";

    private LuckStore() {
    }

    public static int get(ServerPlayer player) {
        return player.getPersistentData().m_128451_(KEY); // getInt
    }

    /** Adds luck (spends it when negative) and syncs the new total to the player's client. */
    public static void add(ServerPlayer player, int amount) {
        player.getPersistentData().m_128405_(KEY, get(player) + amount); // putInt
        sync(player);
    }

    private static void sync(ServerPlayer player) {
        NetworkHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new SyncLuckPacket(get(player)));
    }

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            sync(player);
        }
    }
}
