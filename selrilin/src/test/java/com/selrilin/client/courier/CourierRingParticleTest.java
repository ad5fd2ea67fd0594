/*
 * Builds one shock-ring particle through its registered provider, draws it into a recording vertex
 * consumer, and checks its position, size, fade and lifetime. Corners stores each vertex position
 * together with the alpha of the colour call that follows it. The test therefore depends on the
 * particle emitting position before colour for each vertex.
 */
package com.selrilin.client.courier;

import static com.selrilin.Play.HOST;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.VertexConsumer;
import com.selrilin.courier.ModCourier;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Camera;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.core.particles.SimpleParticleType;
import org.junit.jupiter.api.Test;

class CourierRingParticleTest {

    /** Each corner drawn: x, y, z and alpha (the stand-in's camera is at the origin). */
    private static final class Corners implements VertexConsumer {
        final List<float[]> drawn = new ArrayList<>();

        @Override
        public VertexConsumer m_5483_(double x, double y, double z) {
            drawn.add(new float[] {(float) x, (float) y, (float) z, 0.0F});
            return this;
        }

        @Override
        public VertexConsumer m_7421_(float u, float v) { return this; }

        @Override
        public VertexConsumer m_85950_(float r, float g, float b, float a) {
            // Alpha is written onto the most recently recorded corner. A colour call that came
            // before any position call would fail on the empty list.
            drawn.get(drawn.size() - 1)[3] = a;
            return this;
        }

        @Override
        public VertexConsumer m_85969_(int light) { return this; }

        @Override
        public void m_5752_() {}
    }

    private static List<float[]> draw(Particle ring) {
        Corners corners = new Corners();
        ring.m_5744_(corners, new Camera(), 0.0F); // render
        return corners.drawn;
    }

    @Test
    @SuppressWarnings("unchecked")
    void aRingLiesFlatAsWideAsItsFirstValueFadesAndIsGoneAfterItsLifetime() {
        SimpleParticleType shock = ModCourier.HC_SHOCK.get();
        var provider = (ParticleProvider<SimpleParticleType>) HOST.client.particleProviders.get(shock);
        // The strike's widest ring, as HellCourierEntity.ring sends it: 26 wide, 26 ticks, colour 2.
        Particle ring = provider.m_6966_(shock, HOST.client.f_91073_, 10, 64, -3, 26, 26, 2); // createParticle
        List<float[]> corners = draw(ring);
        // Centre (10, 64, -3) with width 26 gives a half-width of 13. Corner 0 is therefore (10 -
        // 13, 64, -3 - 13) = (-3, 64, -16), and corner 2 is (23, 64, 10). Y stays at 64, so the
        // ring lies flat.
        assertArrayEquals(new float[] {-3, 64, -16, 1}, corners.get(0));
        assertArrayEquals(new float[] {23, 64, 10, 1}, corners.get(2));
        for (int i = 0; i < 13; i++) ring.m_5989_(); // tick
        // After 13 of its 26 ticks, the alpha has dropped from 1 to 0.5.
        assertArrayEquals(new float[] {-3, 64, -16, 0.5F}, draw(ring).get(0));
        for (int i = 0; i < 13; i++) ring.m_5989_(); // tick
        // The particle is still alive after 26 ticks and gone after the 27th.
        assertTrue(ring.m_107276_()); // isAlive
        ring.m_5989_(); // tick
        assertFalse(ring.m_107276_()); // isAlive
    }
}
