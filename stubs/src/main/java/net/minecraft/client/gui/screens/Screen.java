// Stand-in (stubs/, see README) for the game's screen: what the client calls on it, and its defaults.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component f_96539_; // title
    protected Minecraft f_96541_; // minecraft
    protected Font f_96547_; // font
    public int f_96543_; // width
    public int f_96544_; // height

    protected Screen(Component title) { f_96539_ = title; }

    public final void m_6575_(Minecraft minecraft, int width, int height) { // init
        f_96541_ = minecraft;
        f_96547_ = minecraft.f_91062_;
        f_96543_ = width;
        f_96544_ = height;
        m_7856_();
    }

    protected void m_7856_() {} // init

    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {} // render

    public void m_86600_() {} // tick

    public void m_7379_() { f_96541_.m_91152_(null); } // onClose

    public void m_7861_() {} // removed

    public boolean m_7043_() { return true; } // isPauseScreen

    public boolean m_5534_(char chr, int modifiers) { return false; } // charTyped

    public boolean m_7933_(int key, int scanCode, int modifiers) { return false; } // keyPressed

    public boolean m_6050_(double mouseX, double mouseY, double delta) { return false; } // mouseScrolled

    public boolean m_6375_(double mouseX, double mouseY, int button) { return false; } // mouseClicked
}
