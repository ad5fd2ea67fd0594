// Stand-in (stubs/, see README) for the game's quad particle with a sprite from its sprite set: the sprite
// is only named, covering the whole of its texture. It draws nothing.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.Random;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;

public abstract class TextureSheetParticle extends Particle {
    protected float f_107663_ = 0.1F; // quadSize
    protected String f_108321_; // sprite

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z) { super(level, x, y, z); }

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        super(level, x, y, z, xd, yd, zd);
    }

    protected void m_108335_(SpriteSet sprites) { // pickSprite
        f_108321_ = sprites.textures.get(new Random().nextInt(sprites.textures.size()));
    }

    public float m_5902_(float partialTick) { return f_107663_; } // getQuadSize

    protected float m_5970_() { return 0.0F; } // getU0

    protected float m_5952_() { return 1.0F; } // getU1

    protected float m_5951_() { return 0.0F; } // getV0

    protected float m_5950_() { return 1.0F; } // getV1

    @Override
    public void m_5744_(VertexConsumer buffer, Camera camera, float partialTick) {} // render
}
