// Stand-in (stubs/, see README) for the game's particle render types.
package net.minecraft.client.particle;

public interface ParticleRenderType {
    ParticleRenderType f_107430_ = new ParticleRenderType() {}; // PARTICLE_SHEET_OPAQUE
    ParticleRenderType f_107431_ = new ParticleRenderType() {}; // PARTICLE_SHEET_TRANSLUCENT
}
