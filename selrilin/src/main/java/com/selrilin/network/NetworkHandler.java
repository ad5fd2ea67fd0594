/*
 * Sets up the single Forge network channel the mod uses and registers every packet type on it.
 * Calling register() creates the channel, stores it in the shared static CHANNEL, and then binds
 * each packet class to a numeric id along with its encode, decode and handle methods.
 */
package com.selrilin.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkHandler {

    /**
     * Both sides must report exactly this string, or the connection is refused by the two
     * acceptance checks in register().
     */
    private static final String PROTOCOL = "10";
    /**
     * Stays null until register() runs, so nothing can send packets before that call.
     */
    public static SimpleChannel CHANNEL;

    /**
     * Holds the next message id; each registration takes the current value, then increments it.
     */
    private static int id = 0;

    public static void register() {
        // The same equals check is passed for both the client and the server side, so any version
        // mismatch in either direction rejects the peer.
        CHANNEL = NetworkRegistry.newSimpleChannel(
                new ResourceLocation("selrilin", "main"),
                () -> PROTOCOL,
                PROTOCOL::equals,
                PROTOCOL::equals
        );

        // Ids come from registration order, so both sides must register in this same sequence;
        // here TriggerEventPacket gets id 0 and SyncProgressPacket gets id 1.
        CHANNEL.registerMessage(id++, TriggerEventPacket.class,
                TriggerEventPacket::encode, TriggerEventPacket::decode, TriggerEventPacket::handle);

        CHANNEL.registerMessage(id++, SyncProgressPacket.class,
                SyncProgressPacket::encode, SyncProgressPacket::decode, SyncProgressPacket::handle);

        CHANNEL.registerMessage(id++, SyncStatsPacket.class,
                SyncStatsPacket::encode, SyncStatsPacket::decode, SyncStatsPacket::handle);

        CHANNEL.registerMessage(id++, ExecuteEventPacket.class,
                ExecuteEventPacket::encode, ExecuteEventPacket::decode, ExecuteEventPacket::handle);

        CHANNEL.registerMessage(id++, SyncPausePacket.class,
                SyncPausePacket::encode, SyncPausePacket::decode, SyncPausePacket::handle);

        CHANNEL.registerMessage(id++, ReportMinigameScorePacket.class,
                ReportMinigameScorePacket::encode, ReportMinigameScorePacket::decode, ReportMinigameScorePacket::handle);

        CHANNEL.registerMessage(id++, SyncLuckPacket.class,
                SyncLuckPacket::encode, SyncLuckPacket::decode, SyncLuckPacket::handle);

        CHANNEL.registerMessage(id++, SpendLuckPacket.class,
                SpendLuckPacket::encode, SpendLuckPacket::decode, SpendLuckPacket::handle);

        CHANNEL.registerMessage(id++, SyncSharedStatePacket.class,
                SyncSharedStatePacket::encode, SyncSharedStatePacket::decode, SyncSharedStatePacket::handle);

        CHANNEL.registerMessage(id++, CastVotePacket.class,
                CastVotePacket::encode, CastVotePacket::decode, CastVotePacket::handle);

        // Inserting a registration above this point shifts every later id, for example
        // SetEventsBlockedPacket's id 10.
        CHANNEL.registerMessage(id++, SetEventsBlockedPacket.class,
                SetEventsBlockedPacket::encode, SetEventsBlockedPacket::decode, SetEventsBlockedPacket::handle);

        CHANNEL.registerMessage(id++, SyncEventLocationsPacket.class,
                SyncEventLocationsPacket::encode, SyncEventLocationsPacket::decode, SyncEventLocationsPacket::handle);

        CHANNEL.registerMessage(id++, ChatMessagePacket.class,
                ChatMessagePacket::encode, ChatMessagePacket::decode, ChatMessagePacket::handle);

        CHANNEL.registerMessage(id++, SummonRulebreakerPacket.class,
                SummonRulebreakerPacket::encode, SummonRulebreakerPacket::decode, SummonRulebreakerPacket::handle);

        CHANNEL.registerMessage(id++, RuleActionPacket.class,
                RuleActionPacket::encode, RuleActionPacket::decode, RuleActionPacket::handle);

        CHANNEL.registerMessage(id++, RuleShopClosePacket.class,
                RuleShopClosePacket::encode, RuleShopClosePacket::decode, RuleShopClosePacket::handle);

        CHANNEL.registerMessage(id++, RuleShopStatePacket.class,
                RuleShopStatePacket::encode, RuleShopStatePacket::decode, RuleShopStatePacket::handle);

        // As the eighteenth registration, CallCourierPacket gets id 17, which leaves id at 18.
        CHANNEL.registerMessage(id++, CallCourierPacket.class,
                CallCourierPacket::encode, CallCourierPacket::decode, CallCourierPacket::handle);
    }
}
