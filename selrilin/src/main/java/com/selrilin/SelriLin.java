/*
 * Forge constructs SelriLin once and it wires everything through the two event buses. The
 * constructor attaches the courier's registers and config, registers this instance on the mod bus
 * for onAttributes and onCommonSetup, and puts LuckStore's static login handler on the Forge bus.
 * Client-only setup is reached only through DistExecutor, and the network channel is registered
 * later, at common setup.
 */
package com.selrilin;

import com.selrilin.client.ClientSetup;
import com.selrilin.config.ChaosConfig;
import com.selrilin.courier.HellCourierEntity;
import com.selrilin.courier.ModCourier;
import com.selrilin.network.NetworkHandler;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The mod's start: Forge constructs it and it joins the settings, the courier's registers, the network
 * channel, the luck store and, on the client, the key mappings.
 */
@Mod("selrilin")
public class SelriLin {

    public SelriLin() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        // CourierHandler.order reads the courier cooldown from this config.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, ChaosConfig.SPEC);
        // Attaching the registers here, during construction, lets them create their entries when
        // the registry events fire.
        ModCourier.ENTITY_TYPES.register(modBus);
        ModCourier.PARTICLE_TYPES.register(modBus);
        // Registered as an instance because both handlers below are instance methods.
        modBus.register(this);
        MinecraftForge.EVENT_BUS.register(LuckStore.class);
        // The nested supplier runs only on the client, so the ClientSetup class is not loaded on a
        // dedicated server.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientSetup.init(modBus));
    }

    @SubscribeEvent
    public void onAttributes(EntityAttributeCreationEvent event) {
        // The courier type gets the attribute set built from HellCourierEntity.createAttributes().
        event.put(ModCourier.COURIER.get(), HellCourierEntity.createAttributes().m_22265_()); // build
    }

    @SubscribeEvent
    public void onCommonSetup(FMLCommonSetupEvent event) {
        NetworkHandler.register();
    }
}
