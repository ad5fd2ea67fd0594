// Stand-in (stubs/, see README) for the game's math helpers that the mod calls.
package net.minecraft.util;

public final class Mth {
    private Mth() {}

    public static float m_14036_(float v, float min, float max) { return v < min ? min : Math.min(v, max); } // clamp

    public static double m_14008_(double v, double min, double max) { return v < min ? min : Math.min(v, max); } // clamp

    public static double m_14136_(double y, double x) { return Math.atan2(y, x); } // atan2

    public static float m_14031_(float v) { return (float) Math.sin(v); } // sin

    public static double m_14139_(double delta, double from, double to) { return from + delta * (to - from); } // lerp

    public static float m_14148_(float from, float to, float step) { // approachDegrees
        float diff = ((to - from) % 360.0F + 540.0F) % 360.0F - 180.0F;
        return from + m_14036_(diff, -step, step);
    }
}
