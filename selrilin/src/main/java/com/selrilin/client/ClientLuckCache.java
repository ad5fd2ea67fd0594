package com.selrilin.client;

/** The local player's luck total, as the server last synced it. */
public final class ClientLuckCache {

    private static int totalLuck;

    private ClientLuckCache() {
    }

    public static int getTotalLuck() {
        return totalLuck;
    }

    public static void setTotalLuck(int luck) {
        totalLuck = luck;
    }
}
