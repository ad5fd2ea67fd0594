// Stand-in (stubs/, see README) for the game's key mapping: a press of its key counts a click.
package net.minecraft.client;

public class KeyMapping {
    private final int key;
    private int clickCount;

    public KeyMapping(String name, int key, String category) {
        this.key = key;
    }

    public boolean m_90859_() { // consumeClick
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    /** The stand-in keyboard: a key pressed with no screen open. */
    public void press(int pressed) {
        if (pressed == key) clickCount++;
    }
}
