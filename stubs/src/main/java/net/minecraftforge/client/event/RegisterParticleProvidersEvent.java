// Stand-in (stubs/, see README) for Forge's particle provider registration: the provider is made from the
// sprite set that the type's particles json names, and recorded on the client.
package net.minecraftforge.client.event;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.registries.ForgeRegistries;

public class RegisterParticleProvidersEvent extends Event {
    public <T extends ParticleOptions> void registerSpriteSet(ParticleType<T> type,
                                                               ParticleEngine.SpriteParticleRegistration<T> registration) {
        SpriteSet sprites = new SpriteSet(ForgeRegistries.PARTICLE_TYPES.getKey(type));
        Minecraft.m_91087_().particleProviders.put(type, registration.m_107419_(sprites));
    }
}
