// Stand-in (stubs/, see README) for the game's window: its GUI-scaled size.
package com.mojang.blaze3d.platform;

public record Window(int width, int height) {
    public int m_85445_() { return width; } // getGuiScaledWidth

    public int m_85446_() { return height; } // getGuiScaledHeight
}
