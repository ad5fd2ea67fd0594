// Stand-in (stubs/, see README) for the game's formatted text.
package net.minecraft.network.chat;

public interface FormattedText {
    String getString();
}
