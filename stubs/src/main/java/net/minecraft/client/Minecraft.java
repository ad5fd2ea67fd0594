// Stand-in (stubs/, see README) for the game's client: its player, level, current screen, font,
// window (640 x 360, GUI-scaled), and the key mappings, entity renderers and particle providers
// registered with it.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.resources.SkinManager;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.world.entity.EntityType;

public class Minecraft {
    private static Minecraft instance;
    public LocalPlayer f_91074_; // player
    public ClientLevel f_91073_; // level
    public Screen f_91080_; // screen
    public final Font f_91062_ = new Font(); // font
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    public final Map<EntityType<?>, EntityRendererProvider<?>> entityRenderers = new HashMap<>();
    public final Map<ParticleType<?>, ParticleProvider<?>> particleProviders = new HashMap<>();
    private final Window window = new Window(640, 360);
    private final SkinManager skinManager = new SkinManager();

    public Minecraft() { instance = this; }

    public static Minecraft m_91087_() { return instance; } // getInstance

    public Window m_91268_() { return window; } // getWindow

    public SkinManager m_91109_() { return skinManager; } // getSkinManager

    public void m_91152_(Screen screen) { // setScreen
        if (f_91080_ != null) f_91080_.m_7861_();
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, window.m_85445_(), window.m_85446_());
    }
}
