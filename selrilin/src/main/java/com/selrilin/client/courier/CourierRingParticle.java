package com.selrilin.client.courier;

import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

/**
 * The courier's shock and circle rings. HellCourierEntity.ring sends width, lifetime and colour in the
 * velocity slots: the ring lies flat where it is made, as wide as the first, lives as many ticks as the
 * second, takes the colour of the courier's flames (0), embers (1) or souls (2), and fades out over its life.
 */
public class CourierRingParticle extends TextureSheetParticle {

    private static final float[][] COLOURS = {{1.0F, 0.55F, 0.1F}, {1.0F, 0.25F, 0.05F}, {0.3F, 0.85F, 1.0F}};

    CourierRingParticle(ClientLevel level, double x, double y, double z, double width, double lifetime, double colour,
                        SpriteSet sprites) {
        super(level, x, y, z);
        this.f_107663_ = (float) width / 2.0F; // quadSize: the half width
        this.f_107225_ = (int) lifetime; // lifetime
        float[] c = COLOURS[(int) colour];
        this.m_107253_(c[0], c[1], c[2]); // setColor
        this.m_108335_(sprites); // pickSprite
    }

    @Override
    public void m_5744_(VertexConsumer buffer, Camera camera, float partialTick) { // render: flat, not facing the camera
        Vec3 cam = camera.m_90583_(); // getPosition
        float x = (float) (Mth.m_14139_(partialTick, this.f_107209_, this.f_107212_) - cam.f_82479_); // lerp xo, x
        float y = (float) (Mth.m_14139_(partialTick, this.f_107210_, this.f_107213_) - cam.f_82480_); // lerp yo, y
        float z = (float) (Mth.m_14139_(partialTick, this.f_107211_, this.f_107214_) - cam.f_82481_); // lerp zo, z
        float r = this.f_107663_; // quadSize
        float alpha = Math.max(0.0F, 1.0F - (this.f_107224_ + partialTick) / this.f_107225_); // age, lifetime
        int light = this.m_6355_(partialTick); // getLightColor
        // Counter-clockwise seen from above, so its face is turned up to the player.
        corner(buffer, x - r, y, z - r, this.m_5970_(), this.m_5951_(), alpha, light); // getU0, getV0
        corner(buffer, x - r, y, z + r, this.m_5970_(), this.m_5950_(), alpha, light); // getU0, getV1
        corner(buffer, x + r, y, z + r, this.m_5952_(), this.m_5950_(), alpha, light); // getU1, getV1
        corner(buffer, x + r, y, z - r, this.m_5952_(), this.m_5951_(), alpha, light); // getU1, getV0
    }

    private void corner(VertexConsumer buffer, float x, float y, float z, float u, float v, float alpha, int light) {
        buffer.m_5483_(x, y, z).m_7421_(u, v) // vertex, uv
                .m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, alpha) // color: rCol, gCol, bCol
                .m_85969_(light).m_5752_(); // uv2, endVertex
    }

    @Override
    public ParticleRenderType m_7556_() { // getRenderType
        return ParticleRenderType.f_107431_; // PARTICLE_SHEET_TRANSLUCENT
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z,
                                double width, double lifetime, double colour) { // createParticle
            return new CourierRingParticle(level, x, y, z, width, lifetime, colour, sprites);
        }
    }
}
