/*
 * Exercises the messenger screen by clicking fixed coordinates and reading back the texts and
 * pixels it draws. It covers sending and stamping text, unread badges, scrolling, stickers,
 * reactions, contacts and status editing. The say helper sends a text packet from another player
 * as if that player had typed it, so the server stamps and broadcasts it like any other message.
 * After each test any open screen is closed.
 */
package com.selrilin.gui;

import static com.selrilin.Play.HOST;
import static com.selrilin.Play.drawn;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selrilin.Play;
import com.selrilin.client.messenger.ClientChatCache;
import com.selrilin.network.ChatMessagePacket;
import com.selrilin.network.NetworkHandler;
import java.util.List;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** The window sits at x 110..530, y 35..325; the message area at x 220..530, y 65..295. */
class MessengerScreenTest {

    @AfterEach
    void close() {
        Play.closeScreen();
    }

    private static void say(String name, String text) {
        NetworkHandler.CHANNEL.sendFrom(HOST.player(name), new ChatMessagePacket(0, text));
    }

    private static ChatMessagePacket last() {
        List<ChatMessagePacket> messages = ClientChatCache.getMessages();
        return messages.get(messages.size() - 1);
    }

    /** Clicks the text bubble showing that string; its top is 14 px above the text. */
    private static int clickBubble(String text) {
        // The bubble's top lies 14 px above its text. The click at top + 20 therefore lands 6 px
        // below the text position, inside the bubble.
        int top = drawn(HOST.render(), text).orElseThrow().y() - 14;
        HOST.click(300, top + 20);
        return top;
    }

    @Test
    void typedTextSentWithEnterReachesEveryClientStampedAndBlankInputIsNotSent() {
        ServerPlayer alex = HOST.player("Alex");
        int alexGot = alex.received.size();
        Play.open(GLFW.GLFW_KEY_B);
        HOST.type("hello world");
        HOST.key(GLFW.GLFW_KEY_ENTER);
        // The newest cached message is the server's broadcast of what was typed, not the unstamped
        // client copy.
        ChatMessagePacket sent = last();
        assertEquals(0, sent.getType());
        assertEquals("hello world", sent.getContent());
        // The server stamps the host player's name, Dev, and its own clock time.
        assertEquals("Dev", sent.getSender());
        assertTrue(Math.abs(System.currentTimeMillis() - sent.getTime()) < 5000);
        // Alex receives exactly one message, the broadcast.
        assertEquals(List.of("message: ChatMessagePacket"), alex.received.subList(alexGot, alex.received.size()));

        int count = ClientChatCache.getMessages().size();
        // Input made only of spaces is not sent, so the cache size does not change.
        HOST.type("   ");
        HOST.key(GLFW.GLFW_KEY_ENTER);
        assertEquals(count, ClientChatCache.getMessages().size());
    }

    @Test
    void messagesArrivingWhileClosedAreCountedOnBothBadgesUntilTheMessengerCloses() {
        int before = ClientChatCache.getUnread();
        say("Alex", "are you there?");
        say("Alex", "hello?");
        // Each message that arrives while the screen is closed adds one to the unread count.
        assertEquals(before + 2, ClientChatCache.getUnread());
        Play.open(GLFW.GLFW_KEY_B);
        say("Alex", "oh, there you are");
        String count = String.valueOf(before + 2);
        // The count appears in two places, and it stays at before + 2 even after a third message
        // arrives with the screen open.
        assertEquals(2, HOST.render().texts.stream().filter(t -> t.text().equals(count)).count());
        Play.closeScreen();
        // Closing the messenger resets the unread count to zero.
        assertEquals(0, ClientChatCache.getUnread());
    }

    @Test
    void scrollingUpBringsAnOlderMessageIntoViewAndUnderTheClickButNotUnderTheInputBarAndSendingGoesBack() {
        for (int i = 0; i < 12; i++) say("Alex", "scroll " + i);
        Play.open(GLFW.GLFW_KEY_B);
        // With the view at the newest messages, the oldest bubble starts out of sight.
        assertFalse(drawn(HOST.render(), "scroll 0").isPresent());
        // Twelve one-line bubbles stand 12 * 38 = 456 px tall in a 230 px area: 23 lines up.
        for (int i = 0; i < 23; i++) HOST.key(GLFW.GLFW_KEY_UP);
        int top = clickBubble("scroll 0");
        GuiGraphics g = HOST.render();
        // The reaction bar of the selected bubble is drawn 14 px above that bubble's top.
        assertEquals(top - 14, drawn(g, "\uD83D\uDC4D").orElseThrow().y()); // the selected bubble's reaction bar
        // No bubble text is drawn at or below y 295, where the message area ends and the input bar
        // begins.
        assertTrue(g.texts.stream().noneMatch(t -> t.text().startsWith("scroll") && t.y() >= 295));
        HOST.click(485, 305); // the sticker button, where the newer bubbles hide below the area
        // The click reaches the sticker button rather than a hidden bubble, so the picker opens on
        // its Chaos tab.
        assertTrue(drawn(HOST.render(), "Chaos").isPresent());
        HOST.key(GLFW.GLFW_KEY_ESCAPE); // closes the picker
        HOST.click(300, 305); // the input field
        HOST.type("back");
        HOST.key(GLFW.GLFW_KEY_ENTER);
        // Sending a message scrolls back to the newest messages, so scroll 0 is out of view again.
        assertFalse(drawn(HOST.render(), "scroll 0").isPresent());
    }

    @Test
    void aStickerPickedInThePickerIsSentByIdAndItsBubbleShowsIt() {
        Play.open(GLFW.GLFW_KEY_B);
        HOST.click(485, 305); // sticker button
        HOST.click(270, 190); // "Chaos" tab, second sticker
        // A sticker is sent as type 1, with the sticker id as its content, and its bubble draws
        // the label "Doom".
        assertEquals(1, last().getType());
        assertEquals("chaos_skull", last().getContent());
        assertTrue(drawn(HOST.render(), "Doom").isPresent());
    }

    @Test
    void aReactionClickedOnASelectedMessageShowsItsCount() {
        say("Alex", "react to this");
        Play.open(GLFW.GLFW_KEY_B);
        int top = clickBubble("react to this");
        // The point at top - 10 falls inside the reaction bar. x 255 is the heart, and after one
        // click its count reads 1.
        HOST.click(255, top - 10); // the second reaction of the bar 16 px above the bubble
        assertTrue(drawn(HOST.render(), "\u2764 1").isPresent());
    }

    @Test
    void contactsListTheOtherPlayersUnderTheCourierWhoseRowOpensHisChat() {
        HOST.player("Alex");
        Play.open(GLFW.GLFW_KEY_B);
        HOST.click(130, 150); // Contacts tab
        GuiGraphics g = HOST.render();
        assertTrue(drawn(g, "Alex").isPresent());
        // A smaller y means higher on screen, so the courier's row is listed above Alex.
        assertTrue(drawn(g, "\u2620 Hell Courier").orElseThrow().y() < drawn(g, "Alex").orElseThrow().y());
        HOST.click(240, 100); // the courier's row
        // Clicking the courier's row opens his chat, which is recognised by the MENU header.
        assertTrue(drawn(HOST.render(), "MENU").isPresent());
    }

    @Test
    void theStatusTabEditsTheStatusByTypingAndTheAccentColourFromThePalette() {
        Play.open(GLFW.GLFW_KEY_B);
        HOST.click(130, 176); // Status tab
        HOST.render();
        HOST.click(240, 172); // the status field
        HOST.type(" zz");
        HOST.key(GLFW.GLFW_KEY_ENTER);
        // The typed text is appended to the current status, and Enter commits it, so a drawn line
        // now ends in " zz".
        assertTrue(HOST.render().texts.stream().anyMatch(t -> t.text().endsWith(" zz")));
        HOST.click(257, 224); // the second swatch of the palette
        // The palette's second swatch sets the accent colour to 0xFF44FF88, and the sidebar card's
        // swatch at (147, 105) then shows it.
        assertEquals(0xFF44FF88, HOST.render().image.getRGB(147, 105)); // the sidebar card's colour swatch
    }
}
