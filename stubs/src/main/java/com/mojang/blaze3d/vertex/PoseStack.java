// Stand-in (stubs/, see README) for the game's pose stack. Nothing is drawn, so it keeps nothing.
package com.mojang.blaze3d.vertex;

public class PoseStack {
    public void m_85841_(float x, float y, float z) {} // scale
}
