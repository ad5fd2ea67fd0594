/*
 * Tests courier orders in two ways: clicking the first pack card on the messenger's courier page,
 * and sending CallCourierPacket directly. It checks the luck charged, the courier's reply line,
 * and the couriers spawned. Each test starts in an emptied world with the cooldown at 0. Each test
 * ends with the screen closed and the config reset, so an order from an earlier test cannot
 * trigger the cooldown.
 */
package com.selrilin.courier;

import static com.selrilin.Play.HOST;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.electronwill.nightconfig.toml.TomlParser;
import com.selrilin.LuckStore;
import com.selrilin.Play;
import com.selrilin.client.ClientLuckCache;
import com.selrilin.client.courier.CourierChatState;
import com.selrilin.config.ChaosConfig;
import com.selrilin.network.CallCourierPacket;
import com.selrilin.network.NetworkHandler;
import java.util.List;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** With the messenger open on the courier, the first pack card (SNACK: 150 luck, 6 foods) is at (228, 203). */
class CourierOrderTest {

    private ServerLevel level;

    @BeforeEach
    void setUp() {
        level = Play.emptyWorld();
        cooldown(0);
    }

    @AfterEach
    void tearDown() {
        Play.closeScreen();
        ChaosConfig.SPEC.acceptConfig(new TomlParser().parse(""));
    }

    private static void cooldown(int seconds) {
        // Applying a whole config document also resets every other key to its default.
        ChaosConfig.SPEC.acceptConfig(new TomlParser().parse("[courier]\ncooldownSeconds = " + seconds));
    }

    private static void luck(int total) {
        // Adds the difference from the current total. For example, luck(1000) from 850 adds 150,
        // and from 1200 adds -200.
        LuckStore.add(HOST.player, total - LuckStore.get(HOST.player));
    }

    private static String lastLine() {
        List<CourierChatState.Line> lines = CourierChatState.LINES;
        return lines.get(lines.size() - 1).text;
    }

    private List<HellCourierEntity> couriers() {
        return level.entities().stream().filter(HellCourierEntity.class::isInstance).map(HellCourierEntity.class::cast).toList();
    }

    @Test
    void anAffordableCardSpendsThePriceSpawnsTheCourierWithThePackCountAndClosesTheMessenger() {
        luck(1000);
        Play.open(GLFW.GLFW_KEY_C);
        assertTrue(Play.drawn(HOST.render(), "\u2726 1,000").isPresent()); // the wallet
        HOST.click(240, 215);
        // SNACK costs 150, so 1000 - 150 = 850 on the server. The client cache must hold the same
        // 850.
        assertEquals(850, LuckStore.get(HOST.player));
        assertEquals(850, ClientLuckCache.getTotalLuck());
        assertEquals("Hold tight: 6 bites of hellfire cuisine, coming up.", lastLine());
        // The spawned courier belongs to the player who ordered it.
        assertEquals(1, couriers().size());
        assertEquals(HOST.player.m_20148_(), couriers().get(0).getOwnerId()); // getUUID
        // A served reply sets a 20-tick close countdown in CourierChatState. The screen is still
        // open after 19 ticks and gone on the 20th.
        HOST.tick(19);
        assertNotNull(HOST.client.f_91080_);
        HOST.tick(1);
        assertNull(HOST.client.f_91080_);
        HOST.move(HOST.player, 0, 0, -9); // out of the food's way
        HOST.tick(200);
        // The SNACK pack delivers six items, all thrown by tick 200.
        assertEquals(6, level.entities().stream().filter(ItemEntity.class::isInstance).count());
    }

    @Test
    void aCardThePlayerCannotAffordGetsTheShortfallAndSendsNothing() {
        luck(100);
        Play.open(GLFW.GLFW_KEY_C);
        int lines = CourierChatState.LINES.size();
        HOST.click(240, 215);
        // With 100 luck against a price of 150, the player is 50 short. The client writes this
        // line itself, so the line count grows by exactly one, nothing is charged, and no courier
        // spawns.
        assertEquals("You're 50 luck short. Come back richer.", lastLine());
        assertEquals(lines + 1, CourierChatState.LINES.size()); // no answer from the server
        assertEquals(100, LuckStore.get(HOST.player));
        assertEquals(List.of(), couriers());
    }

    @Test
    void aSecondOrderInsideTheCooldownIsRefusedWithNoLuckSpentAndWithoutACooldownItGoesThrough() {
        luck(1000);
        NetworkHandler.CHANNEL.sendToServer(new CallCourierPacket(0));
        // The first order went through at cooldown 0. Raising the setting to 30 puts the second
        // order inside the cooldown: it is refused and nothing is spent.
        cooldown(30);
        NetworkHandler.CHANNEL.sendToServer(new CallCourierPacket(0));
        assertEquals("Still on my last run. Ask again in 30 seconds.", lastLine());
        assertEquals(850, LuckStore.get(HOST.player));
        cooldown(0);
        NetworkHandler.CHANNEL.sendToServer(new CallCourierPacket(0));
        // With the cooldown back at 0, the third order charges another 150 (850 - 150 = 700) and a
        // second courier appears.
        assertEquals(700, LuckStore.get(HOST.player));
        assertEquals(2, couriers().size());
    }

    @Test
    void anOrderForAPackNotOnTheMenuIsRefused() {
        luck(1000);
        // Index 4 is not a pack on the menu. The server replies with a refusal and the balance
        // stays at 1000.
        NetworkHandler.CHANNEL.sendToServer(new CallCourierPacket(4));
        assertEquals("That's not on my menu.", lastLine());
        assertEquals(1000, LuckStore.get(HOST.player));
    }
}
