/*
 * Two DeferredRegisters in the "selrilin" namespace hold one entity type and six particle types.
 * Their entries are created only after SelriLin attaches the registers to the mod bus, so get() on
 * a RegistryObject belongs after registration. ClientSetup ties the courier type to
 * CourierRenderer and each particle type to a provider.
 */
package com.selrilin.courier;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** The courier's registers: its entity type and the six particle types of its effects. */
public final class ModCourier {

    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "selrilin");
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES =
            DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "selrilin");

    /**
     * The supplier runs at registration and builds the courier as a MISC-category type, 0.8 wide
     * and 2.2 tall.
     */
    public static final RegistryObject<EntityType<HellCourierEntity>> COURIER = ENTITY_TYPES.register("courier",
            () -> EntityType.Builder.m_20704_(HellCourierEntity::new, MobCategory.MISC) // of
                    .m_20699_(0.8F, 2.2F) // sized
                    .m_20712_("courier")); // build

    public static final RegistryObject<SimpleParticleType> HC_FLAME = particle("hc_flame");
    public static final RegistryObject<SimpleParticleType> HC_EMBER = particle("hc_ember");
    public static final RegistryObject<SimpleParticleType> HC_SOUL = particle("hc_soul");
    public static final RegistryObject<SimpleParticleType> HC_SMOKE = particle("hc_smoke");
    public static final RegistryObject<SimpleParticleType> HC_SHOCK = particle("hc_shock");
    public static final RegistryObject<SimpleParticleType> HC_CIRCLE = particle("hc_circle");

    private ModCourier() {
    }

    /**
     * Each name gets its own type, and ClientSetup.onRegisterParticles gives every one a provider:
     * four use the game's flame, ember, soul and smoke particles, and two use the ring.
     */
    private static RegistryObject<SimpleParticleType> particle(String name) {
        return PARTICLE_TYPES.register(name, () -> new SimpleParticleType(false));
    }
}
