/*
 * ClientSetup runs only on the client, reached from SelriLin's DistExecutor call. init puts the
 * class on the mod bus for the three static registration handlers, and an instance on the Forge
 * bus for onClientTick. The key mappings are static fields that onRegisterKeys registers once. At
 * the end of each client tick, their queued presses are drained to open the messenger.
 */
package com.selrilin.client;

import com.selrilin.client.courier.CourierRenderer;
import com.selrilin.client.courier.CourierRingParticle;
import com.selrilin.client.courier.DeliveryFx;
import com.selrilin.courier.ModCourier;
import com.selrilin.gui.MessengerScreen;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.FlameParticle;
import net.minecraft.client.particle.SmokeParticle;
import net.minecraft.client.particle.SoulParticle;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import org.lwjgl.glfw.GLFW;

/**
 * The client's part: B opens the Chaos Messenger, C opens it on the courier; DeliveryFx gets its events;
 * the courier's renderer and the providers of his particles are registered.
 */
public class ClientSetup {

    /**
     * Created when the class loads, with B as the default key and the mod's own category.
     */
    private static final KeyMapping OPEN_MESSENGER =
            new KeyMapping("key.selrilin.messenger", GLFW.GLFW_KEY_B, "key.categories.selrilin");
    private static final KeyMapping CALL_COURIER =
            new KeyMapping("key.selrilin.courier", GLFW.GLFW_KEY_C, "key.categories.selrilin");

    public static void init(IEventBus modBus) {
        // Registering the class reaches only the static handlers: the keys, renderer and particle
        // registration.
        modBus.register(ClientSetup.class);
        // An instance is registered here because onClientTick is the only non-static handler.
        MinecraftForge.EVENT_BUS.register(new ClientSetup());
        MinecraftForge.EVENT_BUS.register(DeliveryFx.class);
    }

    @SubscribeEvent
    public static void onRegisterKeys(RegisterKeyMappingsEvent event) {
        event.register(OPEN_MESSENGER);
        event.register(CALL_COURIER);
    }

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModCourier.COURIER.get(), CourierRenderer::new);
    }

    /** The game's own flame, small flame, soul and smoke particles, with the sprites their jsons name. */
    @SubscribeEvent
    public static void onRegisterParticles(RegisterParticleProvidersEvent event) {
        event.registerSpriteSet(ModCourier.HC_FLAME.get(), FlameParticle.Provider::new);
        event.registerSpriteSet(ModCourier.HC_EMBER.get(), FlameParticle.SmallFlameProvider::new);
        event.registerSpriteSet(ModCourier.HC_SOUL.get(), SoulParticle.Provider::new);
        event.registerSpriteSet(ModCourier.HC_SMOKE.get(), SmokeParticle.Provider::new);
        // Shock and circle share the ring provider, which reads width, lifetime and colour from
        // the three velocity values.
        event.registerSpriteSet(ModCourier.HC_SHOCK.get(), CourierRingParticle.Provider::new);
        event.registerSpriteSet(ModCourier.HC_CIRCLE.get(), CourierRingParticle.Provider::new);
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // The tick event fires at START and at END, so presses are handled once a tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        Minecraft mc = Minecraft.m_91087_(); // getInstance
        // The loop drains every queued press. Two presses in one tick open two screens in turn,
        // and the last one stays.
        while (OPEN_MESSENGER.m_90859_()) { // consumeClick
            mc.m_91152_(new MessengerScreen()); // setScreen
        }
        while (CALL_COURIER.m_90859_()) { // consumeClick
            MessengerScreen screen = new MessengerScreen();
            mc.m_91152_(screen); // setScreen
            // Runs after setScreen, on the same screen object that is now shown.
            screen.openCourier();
        }
    }
}
