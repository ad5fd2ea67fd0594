package com.selrilin.client.courier;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

/** The conversation with the courier on this client, and the pending close of the messenger. */
public final class CourierChatState {

    /** Ticks until the messenger closes after an order went through; -1 when none is pending. */
    public static int closeCountdown = -1;
    /** Oldest first. */
    public static final List<Line> LINES = new ArrayList<>();

    public static final class Line {
        public final String text;
        public final boolean mine;

        Line(String text, boolean mine) {
            this.text = text;
            this.mine = mine;
        }
    }

    private CourierChatState() {
    }

    public static void addMine(String text) {
        LINES.add(new Line(text, true));
    }

    public static void addTheirs(String text) {
        LINES.add(new Line(text, false));
    }

    /** The courier greets once, when nothing has been said yet. */
    public static void ensureGreeting() {
        if (LINES.isEmpty()) {
            addTheirs(Component.m_237115_("courier.chat.greeting").getString());
        }
    }
}
