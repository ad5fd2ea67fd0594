/*
 * Follows the courier entity tick by tick on a server level. The timeline covers the arrival
 * overlay and title, the barrel in hand, a chat line, timed item throws, a goodbye, the leaving
 * flag and removal. Other tests cover early departure when the owner is offline, in another level
 * or too far away, which damage can hurt the courier, and the client copy's particles, camera
 * shake and sky flash. The spawn helper places a courier at (0, 0, 5) with an owner and a delivery
 * count. The since helper slices a player's received messages from a mark onward.
 */
package com.selrilin.courier;

import static com.selrilin.Play.HOST;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selrilin.Play;
import java.util.List;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HellCourierEntityTest {

    private ServerLevel level;

    @BeforeEach
    void setUp() {
        level = Play.emptyWorld();
    }

    private HellCourierEntity spawn(ServerPlayer owner, int count) {
        HellCourierEntity courier = ModCourier.COURIER.get().m_20615_(level); // create
        courier.m_6034_(0, 0, 5); // setPos
        courier.setOwner(owner.m_20148_()); // getUUID
        courier.setDeliveryCount(count);
        level.m_7967_(courier); // addFreshEntity
        return courier;
    }

    private long thrown() {
        return level.entities().stream().filter(ItemEntity.class::isInstance).count();
    }

    private static List<String> since(ServerPlayer p, int mark) {
        return p.received.subList(mark, p.received.size());
    }

    @Test
    void aCourierDeliversOnItsTimelineThenSaysGoodbyeLeavesAndIsRemoved() {
        // The courier stands at z 5 and the player at z -10, so thrown items land short of the
        // player and are not picked up.
        HOST.move(HOST.player, 0, 0, -10); // the food lands short of the player
        int mark = HOST.player.received.size();
        HellCourierEntity courier = spawn(HOST.player, 3);
        // At tick 25 only the overlay has arrived; the title set comes at tick 26.
        HOST.tick(25);
        assertEquals(List.of("overlay: Something answers from below..."), since(HOST.player, mark));
        HOST.tick(1);
        // Slicing from mark + 1 skips the overlay already checked.
        assertEquals(List.of("title times: 4/40/24", "subtitle: \u00a76Your order has arrived",
                "title: \u00a74\u00a7lHELL COURIER"), since(HOST.player, mark + 1));
        // By tick 142 the courier holds a barrel.
        HOST.tick(116);
        assertSame(Items.f_42768_, courier.m_21205_().m_41720_()); // getMainHandItem, getItem: BARREL
        mark = HOST.player.received.size();
        // By tick 148 the courier has spoken in chat.
        HOST.tick(6);
        assertTrue(since(HOST.player, mark).get(0).startsWith("chat: <Hell Courier> "));
        // Nothing is thrown through tick 151. The first item appears at tick 152, and the third of
        // the three ordered by tick 160.
        HOST.tick(3);
        assertEquals(0, thrown());
        HOST.tick(1);
        assertEquals(1, thrown());
        HOST.tick(8);
        assertEquals(3, thrown());
        mark = HOST.player.received.size();
        // Up to tick 186 exactly one more message arrives (the goodbye) and no more items are
        // thrown.
        HOST.tick(26);
        assertEquals(1, since(HOST.player, mark).size()); // the goodbye at 186
        assertEquals(3, thrown());
        // The leaving flag turns on at tick 216. The entity stays in the level through tick 249
        // and is removed at tick 250.
        HOST.tick(29);
        assertFalse(courier.isLeaving());
        HOST.tick(1);
        assertTrue(courier.isLeaving());
        HOST.tick(33);
        assertTrue(level.entities().contains(courier));
        HOST.tick(1);
        assertFalse(level.entities().contains(courier));
    }

    @Test
    void theCourierLeavesEarlyWhenItsOwnerIsOfflineInAnotherLevelOrOverEightyBlocksAwayAndItsClientCopyBursts() {
        ServerPlayer runner = HOST.player("Runner");
        ServerPlayer traveller = HOST.player("Traveller");
        ServerPlayer walker = HOST.player("Walker");
        // At 84 blocks the walker is still within range; the move to 86 takes him past the limit.
        HOST.move(walker, 0, 0, 84);
        HellCourierEntity[] couriers = {spawn(runner, 3), spawn(traveller, 3), spawn(walker, 3)};
        HOST.tick(5);
        for (HellCourierEntity c : couriers) assertFalse(c.isLeaving());
        HOST.leave(runner);
        traveller.changeLevel(HOST.server.nether);
        HOST.move(walker, 0, 0, 86);
        ClientLevel client = HOST.client.f_91073_;
        client.particles.clear();
        // A single tick is enough for all three owners' changes to send their couriers away.
        HOST.tick(1);
        for (HellCourierEntity c : couriers) assertTrue(c.isLeaving());
        // The three leaving couriers give three departure rings on the client, one per copy.
        assertEquals(3, client.particles.get(ModCourier.HC_CIRCLE.get())); // one departure ring a copy
        HOST.leave(traveller);
        HOST.leave(walker);
    }

    @Test
    void onlyDamageThatBypassesInvulnerabilityHurtsTheCourier() {
        HellCourierEntity courier = spawn(HOST.player, 3);
        // Generic damage is refused and health stays at 40. fellOutOfWorld bypasses
        // invulnerability, so it takes 5 and leaves 35.
        assertFalse(courier.m_6469_(courier.m_269291_().m_269264_(), 5.0F)); // hurt, damageSources().generic()
        assertEquals(40.0F, courier.m_21223_()); // getHealth
        assertTrue(courier.m_6469_(courier.m_269291_().m_269341_(), 5.0F)); // hurt, damageSources().fellOutOfWorld()
        assertEquals(35.0F, courier.m_21223_()); // getHealth
    }

    @Test
    void theClientCopyEmitsItsParticlesAndTheStrikeShakesAndFlashesANearPlayerOnly() {
        // Waiting 40 ticks lets any shake or flash from earlier tests die down before the baseline
        // is read.
        HOST.tick(40); // earlier shakes fade
        ServerPlayer alex = HOST.player("Alex");
        // With the player 150 blocks away, the first courier's strike does not move the camera,
        // and the sky pixel read here becomes the baseline.
        HOST.move(HOST.player, 0, 0, 150);
        HellCourierEntity far = spawn(alex, 0);
        HOST.tick(26);
        ClientLevel client = HOST.client.f_91073_;
        assertNotNull(client.copyOf(far));
        int sky = HOST.render().image.getRGB(320, 20);
        assertEquals(0.0F, HOST.cameraYaw);

        HOST.move(HOST.player, 0, 0, 0);
        client.particles.clear();
        // A second courier spawns at the player's side, with the particle counts cleared first so
        // only its emissions are counted.
        HellCourierEntity near = spawn(HOST.player, 0);
        HOST.tick(26);
        for (var particle : List.of(ModCourier.HC_FLAME, ModCourier.HC_EMBER, ModCourier.HC_SOUL, ModCourier.HC_SMOKE,
                ModCourier.HC_SHOCK, ModCourier.HC_CIRCLE)) {
            // Every one of the six particle types appears at least once.
            assertTrue(client.particles.getOrDefault(particle.get(), 0) > 0);
        }
        int flashed = HOST.render().image.getRGB(320, 20);
        assertNotEquals(0.0F, HOST.cameraYaw);
        // Near the strike, the camera yaw is shaken and the sky sample turns near white (blue
        // channel above 0xE0).
        assertTrue((flashed & 0xFF) > 0xE0); // white

        far.m_146870_(); // discard
        near.m_146870_(); // discard
        // Once both couriers are discarded and 40 ticks pass, the sky pixel and yaw return to the
        // baseline values.
        HOST.tick(40);
        assertEquals(sky, HOST.render().image.getRGB(320, 20));
        assertEquals(0.0F, HOST.cameraYaw);
    }
}
