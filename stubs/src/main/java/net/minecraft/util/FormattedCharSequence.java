// Stand-in (stubs/, see README) for the game's formatted character sequence: one wrapped line.
package net.minecraft.util;

public interface FormattedCharSequence {
    String text();
}
