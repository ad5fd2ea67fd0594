// Stand-in (stubs/, see README) for the game's GUI drawing: it paints into an image (fills, text with §
// colour codes, texture blits from the classpath, an item as a small square), clipped to the scissor
// while one is set, and keeps every string drawn inside it, with its place, in `texts`.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    private static final int[] CODES = {0x000000, 0x0000AA, 0x00AA00, 0x00AAAA, 0xAA0000, 0xAA00AA, 0xFFAA00, 0xAAAAAA,
        0x555555, 0x5555FF, 0x55FF55, 0x55FFFF, 0xFF5555, 0xFF55FF, 0xFFFF55, 0xFFFFFF};
    private static final Map<ResourceLocation, BufferedImage> TEXTURES = new HashMap<>();
    public final BufferedImage image;
    public final List<Text> texts = new ArrayList<>();
    private final Graphics2D g;
    private Rectangle scissor;

    public record Text(String text, int x, int y) {}

    public GuiGraphics(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        g = image.createGraphics();
        g.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 9));
        // The game's GuiGraphics draws nothing when it is made, but this stub starts every image
        // filled with one opaque colour.
        m_280509_(0, 0, width, height, 0xFF3A5068); // the world behind the GUI: a plain sky
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) { // fill
        g.setColor(new Color(color, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /**
     * In this stub a new scissor replaces the old one and disabling clears it entirely, while the
     * game keeps a stack that intersects each new area with the one below and restores that area
     * on disable.
     */
    public void m_280588_(int x1, int y1, int x2, int y2) { // enableScissor
        scissor = new Rectangle(x1, y1, x2 - x1, y2 - y1);
        g.setClip(scissor);
    }

    public void m_280618_() { // disableScissor
        scissor = null;
        g.setClip(null);
    }

    public int m_280056_(Font font, String s, int x, int y, int color, boolean shadow) { // drawString
        int width = font.m_92895_(s);
        if (scissor == null || scissor.intersects(x, y, width, 9)) texts.add(new Text(Font.strip(s), x, y));
        if (shadow) paint(s, x + 1, y + 1, color, true);
        paint(s, x, y, color, false);
        return x + width;
    }

    public int m_280649_(Font font, FormattedCharSequence s, int x, int y, int color, boolean shadow) { // drawString
        return m_280056_(font, s.text(), x, y, color, shadow);
    }

    public void m_280137_(Font font, String s, int x, int y, int color) { // drawCenteredString
        m_280056_(font, s, x - font.m_92895_(s) / 2, y, color, true);
    }

    public void m_280411_(ResourceLocation texture, int x, int y, int w, int h, float u, float v, int uw, int vh,
                          int texW, int texH) { // blit
        BufferedImage img = TEXTURES.computeIfAbsent(texture, GuiGraphics::load);
        if (img == null) return;
        int sx = (int) (u * img.getWidth() / texW), sy = (int) (v * img.getHeight() / texH);
        g.drawImage(img, x, y, x + w, y + h, sx, sy, sx + uw * img.getWidth() / texW, sy + vh * img.getHeight() / texH, null);
    }

    /**
     * This stub draws a black-framed square tinted by the hash of the item's id in place of the
     * item's model.
     */
    public void m_280480_(ItemStack stack, int x, int y) { // renderItem
        int color = stack.m_41720_().id().hashCode() | 0xFF000000;
        m_280509_(x, y, x + 16, y + 16, 0xFF000000);
        m_280509_(x + 1, y + 1, x + 15, y + 15, color);
    }

    private void paint(String s, int x, int y, int color, boolean shadow) {
        int c = (color & 0xFC000000) == 0 ? color | 0xFF000000 : color;
        for (int i = 0; i < s.length(); x += 6) {
            int cp = s.codePointAt(i);
            i += Character.charCount(cp);
            if (cp == '§' && i < s.length()) {
                int code = Character.digit(s.charAt(i++), 16);
                if (code >= 0) c = c & 0xFF000000 | CODES[code];
                x -= 6;
                continue;
            }
            g.setColor(new Color(shadow ? c & 0xFF000000 | (c & 0xFCFCFC) >> 2 : c, true));
            g.drawString(new String(Character.toChars(cp)), x, y + 8);
        }
    }

    private static BufferedImage load(ResourceLocation texture) {
        try (InputStream in = GuiGraphics.class.getResourceAsStream("/assets/" + texture.namespace() + "/" + texture.path())) {
            return in == null ? null : ImageIO.read(in);
        } catch (IOException e) {
            return null;
        }
    }
}
