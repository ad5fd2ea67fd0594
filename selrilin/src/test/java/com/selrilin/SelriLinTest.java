/*
 * Runs end-to-end checks against the shared game host. Loading registers the courier entity with
 * its renderer and health, and six particle types with their providers and definition files. Keys
 * B and C open the messenger on different pages. Escape removes one layer at a time, first the
 * sticker picker and then the whole screen. After each test any open screen is closed, so the next
 * test starts with none.
 */
package com.selrilin;

import static com.selrilin.Play.HOST;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selrilin.courier.HellCourierEntity;
import com.selrilin.courier.ModCourier;
import com.selrilin.gui.MessengerScreen;
import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class SelriLinTest {

    @AfterEach
    void close() {
        Play.closeScreen();
    }

    @Test
    void loadingTheModRegistersTheCourierWithItsAttributesAndRendererAndSixParticleTypesWithProviders() {
        Object type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("selrilin", "courier"));
        assertSame(ModCourier.COURIER.get(), type);
        assertNotNull(HOST.client.entityRenderers.get(type));
        HellCourierEntity courier = ModCourier.COURIER.get().m_20615_(HOST.server.overworld); // create
        assertEquals(40.0F, courier.m_21223_()); // getHealth: MAX_HEALTH from createAttributes
        // Each name must resolve in three places: the particle registry, the client's provider
        // map, and a JSON definition on the classpath. The name is passed as the assertion message
        // so a failure shows which particle broke.
        for (String name : List.of("hc_flame", "hc_ember", "hc_soul", "hc_smoke", "hc_shock", "hc_circle")) {
            Object particle = ForgeRegistries.PARTICLE_TYPES.getValue(new ResourceLocation("selrilin", name));
            assertNotNull(particle, name);
            assertNotNull(HOST.client.particleProviders.get(particle), name);
            assertNotNull(SelriLin.class.getResource("/assets/selrilin/particles/" + name + ".json"), name);
        }
    }

    @Test
    void keyBOpensTheMessengerAndKeyCOpensItOnTheCourier() {
        Play.open(GLFW.GLFW_KEY_B);
        assertInstanceOf(MessengerScreen.class, HOST.client.f_91080_);
        // B opens the chat page, which is recognised by its title text. C opens the same screen
        // type on the courier, which is recognised by its MENU header.
        assertTrue(Play.drawn(HOST.render(), "CHAOS MESSENGER").isPresent());
        Play.closeScreen();
        Play.open(GLFW.GLFW_KEY_C);
        assertInstanceOf(MessengerScreen.class, HOST.client.f_91080_);
        assertTrue(Play.drawn(HOST.render(), "MENU").isPresent());
    }

    @Test
    void escapeClosesOneLayerAtATime() {
        Play.open(GLFW.GLFW_KEY_B);
        // The sticker button sits at (485, 305), on the input bar below the message area.
        HOST.click(485, 305); // the sticker button opens the picker
        assertTrue(Play.drawn(HOST.render(), "STICKERS").isPresent());
        HOST.key(GLFW.GLFW_KEY_ESCAPE);
        // The first Escape only removes the picker: the screen stays open but no longer draws its
        // STICKERS header. The second Escape closes the screen.
        assertNotNull(HOST.client.f_91080_);
        assertTrue(Play.drawn(HOST.render(), "STICKERS").isEmpty());
        HOST.key(GLFW.GLFW_KEY_ESCAPE);
        assertNull(HOST.client.f_91080_);
    }
}
