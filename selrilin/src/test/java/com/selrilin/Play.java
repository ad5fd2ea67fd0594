package com.selrilin;

import java.util.Optional;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import org.lwjgl.glfw.GLFW;
import standin.Host;

/** Test helper: the one stand-in game of this JVM, with the player's hands on it. */
public final class Play {
    public static final Host HOST = start();

    private Play() {
    }

    private static Host start() {
        try {
            return Host.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Presses a key with no screen open and lets the opened screen finish its opening animation. */
    public static void open(int key) {
        HOST.key(key);
        HOST.tick(11);
    }

    public static void closeScreen() {
        for (int i = 0; i < 3 && HOST.client.f_91080_ != null; i++) HOST.key(GLFW.GLFW_KEY_ESCAPE);
    }

    /** The place of a string drawn in the frame, if it was. */
    public static Optional<GuiGraphics.Text> drawn(GuiGraphics g, String text) {
        return g.texts.stream().filter(t -> t.text().equals(text)).reduce((first, last) -> last);
    }

    /** Clears both server levels, and the player stands at the origin of the overworld. */
    public static ServerLevel emptyWorld() {
        for (ServerLevel level : new ServerLevel[] {HOST.server.overworld, HOST.server.nether}) {
            level.entities().forEach(Entity::m_146870_);
            level.entities().clear();
        }
        HOST.player.changeLevel(HOST.server.overworld);
        HOST.move(HOST.player, 0, 0, 0);
        HOST.tick(1);
        return HOST.server.overworld;
    }
}
