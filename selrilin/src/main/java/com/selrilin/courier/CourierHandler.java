package com.selrilin.courier;

import com.selrilin.LuckStore;
import com.selrilin.config.ChaosConfig;
import com.selrilin.network.CallCourierPacket;
import com.selrilin.network.NetworkHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.network.PacketDistributor;

/** The server side of the courier: the order from the messenger, and the food he throws. */
public final class CourierHandler {

    private static final Item[] FOODS = {
        Items.f_42410_, Items.f_42406_, Items.f_42486_, // APPLE, BREAD, COOKED_PORKCHOP
        Items.f_42530_, Items.f_42531_, Items.f_42572_ // COOKED_COD, COOKED_SALMON, COOKIE
    };
    /** Game time of each player's last order that went through. */
    private static final Map<UUID, Long> LAST_ORDER = new HashMap<>();

    private CourierHandler() {
    }

    public static ItemStack randomFood(RandomSource random) {
        return new ItemStack(FOODS[random.m_188503_(FOODS.length)]); // nextInt
    }

    /**
     * Serves pack number {@code index} of CourierMenu: refused for an unknown pack, inside the cooldown
     * or short of luck; else the price is spent and the courier spawns seven blocks ahead of the player,
     * from where his throws land at the player's feet.
     * The player's client gets the courier's reply either way.
     */
    public static void order(ServerPlayer player, int index) {
        CourierMenu[] packs = CourierMenu.values();
        if (index < 0 || index >= packs.length) {
            answer(player, index, "courier.chat.unknown", 0, false);
            return;
        }
        CourierMenu pack = packs[index];
        ServerLevel level = (ServerLevel) player.m_9236_(); // level
        long now = level.m_46467_(); // getGameTime
        Long last = LAST_ORDER.get(player.m_20148_()); // getUUID
        long wait = last == null ? 0 : last + ChaosConfig.COURIER_COOLDOWN.get() * 20L - now;
        if (wait > 0) {
            answer(player, index, "courier.chat.cooldown", (int) ((wait + 19) / 20), false);
            return;
        }
        int luck = LuckStore.get(player);
        if (luck < pack.price) {
            answer(player, index, "courier.chat.poor", pack.price - luck, false);
            return;
        }
        LuckStore.add(player, -pack.price);
        LAST_ORDER.put(player.m_20148_(), now); // getUUID

        HellCourierEntity courier = ModCourier.COURIER.get().m_20615_(level); // create
        double yaw = Math.toRadians(player.m_146908_()); // getYRot
        courier.m_6034_(player.m_20185_() - Math.sin(yaw) * 7.0, player.m_20186_(), // setPos, getX, getY
                player.m_20189_() + Math.cos(yaw) * 7.0); // getZ
        courier.setOwner(player.m_20148_()); // getUUID
        courier.setDeliveryCount(pack.count);
        level.m_7967_(courier); // addFreshEntity
        answer(player, index, "courier.chat.coming", pack.count, true);
    }

    private static void answer(ServerPlayer player, int index, String reply, int amount, boolean served) {
        NetworkHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new CallCourierPacket(index, reply, amount, served));
    }
}
