// Stand-in (stubs/, see README) for the game's server: a player list, an overworld and a nether.
package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    private static MinecraftServer current;
    private final PlayerList playerList = new PlayerList();
    public final ServerLevel overworld = new ServerLevel(this);
    public final ServerLevel nether = new ServerLevel(this);
    private int tickCount;

    public MinecraftServer() { current = this; }

    /** The running server, as Forge's ServerLifecycleHooks would give it. */
    public static MinecraftServer current() { return current; }

    public PlayerList m_6846_() { return playerList; } // getPlayerList

    public int m_129921_() { return tickCount; } // getTickCount

    /** The stand-in's server tick. */
    public void tick() {
        tickCount++;
        overworld.tickEntities();
        nether.tickEntities();
    }
}
