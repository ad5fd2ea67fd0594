// Stand-in (stubs/, see README) for the game's font: 6 px a character, 9 px a line; § codes take no room.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    public static String strip(String s) { return s.replaceAll("§.", ""); }

    public int m_92895_(String s) { // width
        String plain = strip(s);
        // Every character counts 6 px in this stub, whereas the game's font measures each glyph by
        // its own width, so narrow letters take less room there.
        return plain.codePointCount(0, plain.length()) * 6;
    }

    public int m_92724_(FormattedCharSequence s) { return m_92895_(s.text()); } // width

    public String m_92834_(String s, int width) { // plainSubstrByWidth
        int used = 0, i = 0;
        while (i < s.length()) {
            int cp = s.codePointAt(i);
            int next = i + Character.charCount(cp);
            if (cp == '§') next = Math.min(s.length(), next + 1);
            else if ((used += 6) > width) break;
            i = next;
        }
        return s.substring(0, i);
    }

    public List<FormattedCharSequence> m_92923_(FormattedText text, int width) { // split: word wrap
        List<FormattedCharSequence> lines = new ArrayList<>();
        String line = null;
        // This stub wraps only at spaces and keeps a word wider than the width whole on its own
        // line; the game's splitter breaks such a word.
        for (String word : text.getString().split(" ")) {
            String joined = line == null ? word : line + " " + word;
            if (line == null || m_92895_(joined) <= width) {
                line = joined;
            } else {
                String done = line;
                lines.add(() -> done);
                line = word;
            }
        }
        String last = line;
        lines.add(() -> last);
        return lines;
    }
}
