// Stand-in (stubs/, see README) for the game's smoke particle: its provider makes a particle that moves by
// the speed it is given, as the flame's does.
package net.minecraft.client.particle;

public class SmokeParticle {
    public static class Provider extends FlameParticle.Provider {
        public Provider(SpriteSet sprites) { super(sprites); }
    }
}
