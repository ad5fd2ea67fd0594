// Stand-in (stubs/, see README) for the game's flame particle: it moves by the speed it is given; the small
// flame is half the size.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.SimpleParticleType;

public class FlameParticle extends TextureSheetParticle {
    /**
     * The lifetime stays at the default 20 ticks in this stub, whereas the game's flame, a rising
     * particle, picks a random lifetime when it is made.
     */
    FlameParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        super(level, x, y, z, xd, yd, zd);
    }

    @Override
    public ParticleRenderType m_7556_() { return ParticleRenderType.f_107430_; } // getRenderType

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) { this.sprites = sprites; }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z,
                                double xd, double yd, double zd) { // createParticle
            FlameParticle flame = new FlameParticle(level, x, y, z, xd, yd, zd);
            flame.m_108335_(sprites); // pickSprite
            return flame;
        }
    }

    public static class SmallFlameProvider extends Provider {
        public SmallFlameProvider(SpriteSet sprites) { super(sprites); }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z,
                                double xd, double yd, double zd) { // createParticle
            FlameParticle flame = (FlameParticle) super.m_6966_(type, level, x, y, z, xd, yd, zd);
            flame.f_107663_ *= 0.5F; // quadSize
            return flame;
        }
    }
}
