/*
 * Checks the mod's network channel through a started Host. The channel registered as selrilin:main
 * must carry protocol "10" and eighteen packet classes in a fixed order. A courier reply must
 * encode with id byte 17 and, once received, append a filled-in line to the courier chat. A peer
 * offering another protocol version must be refused while a matching one joins.
 */
package com.selrilin.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.selrilin.client.courier.CourierChatState;
import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import org.junit.jupiter.api.Test;
import standin.Host;

class NetworkHandlerTest {

    @Test
    void registersTheEighteenMessagesInOrderOnProtocolTen() throws Exception {
        Host.start();
        assertEquals(NetworkHandler.CHANNEL, NetworkRegistry.channel(new ResourceLocation("selrilin", "main")));
        assertEquals("10", NetworkHandler.CHANNEL.version);
        assertEquals(List.of(TriggerEventPacket.class, SyncProgressPacket.class, SyncStatsPacket.class,
                ExecuteEventPacket.class, SyncPausePacket.class, ReportMinigameScorePacket.class, SyncLuckPacket.class,
                SpendLuckPacket.class, SyncSharedStatePacket.class, CastVotePacket.class, SetEventsBlockedPacket.class,
                SyncEventLocationsPacket.class, ChatMessagePacket.class, SummonRulebreakerPacket.class,
                RuleActionPacket.class, RuleShopClosePacket.class, RuleShopStatePacket.class, CallCourierPacket.class),
                NetworkHandler.CHANNEL.types());
    }

    @Test
    void theCourierAnswerSurvivesEncodeAndDecodeAtIdSeventeen() throws Exception {
        Host.start();
        byte[] bytes = NetworkHandler.CHANNEL.encode(new CallCourierPacket(2, "courier.chat.cooldown", 7, false));
        // The first encoded byte is the message's index in the registration order checked above:
        // CallCourierPacket is the eighteenth class, so its id is 17.
        assertEquals(17, bytes[0]);
        NetworkHandler.CHANNEL.receive(bytes, null);
        List<CourierChatState.Line> lines = CourierChatState.LINES;
        // The last chat line must be the cooldown text with the packet's 7 filled in, so receiving
        // the bytes has to run the packet's handling as well as decoding it.
        assertEquals("Still on my last run. Ask again in 7 seconds.", lines.get(lines.size() - 1).text);
    }

    @Test
    void aPeerWithAnotherProtocolVersionIsRefused() throws Exception {
        Host host = Host.start();
        // Version "9" differs from the channel's "10", so this join gives null; the peer offering
        // "10" is then admitted and made to leave again.
        assertNull(host.join("Oldtimer", "9"));
        ServerPlayer current = host.join("Uptodate", "10");
        assertNotNull(current);
        host.leave(current);
    }
}
