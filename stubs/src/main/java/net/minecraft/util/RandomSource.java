// Stand-in (stubs/, see README) for the game's random source.
package net.minecraft.util;

import java.util.Random;

public class RandomSource {
    private final Random random = new Random();

    public int m_188503_(int bound) { return random.nextInt(bound); } // nextInt

    public double m_188500_() { return random.nextDouble(); } // nextDouble

    public float m_188501_() { return random.nextFloat(); } // nextFloat
}
