package com.selrilin.client.messenger;

import com.selrilin.network.ChatMessagePacket;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat as this client received it, oldest first. A message that arrives while the messenger is
 * closed counts as unread until the messenger is closed again.
 */
public final class ClientChatCache {

    private static final List<ChatMessagePacket> MESSAGES = new ArrayList<>();
    private static boolean chatOpen;
    private static int unread;

    private ClientChatCache() {
    }

    public static List<ChatMessagePacket> getMessages() {
        return MESSAGES;
    }

    public static int getUnread() {
        return unread;
    }

    public static void add(ChatMessagePacket msg) {
        MESSAGES.add(msg);
        if (!chatOpen) {
            unread++;
        }
    }

    /** Opening keeps the count for the badges to show; closing marks everything read. */
    public static void setChatOpen(boolean open) {
        chatOpen = open;
        if (!open) {
            unread = 0;
        }
    }
}
