// Stand-in (stubs/, see README) for the game's server player: what it is sent (system and overlay
// messages, title packets, channel messages, items taken) is kept, in order, in `received`.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl f_8906_; // connection
    /** True for the player whose client runs in this JVM; the others are stand-in remote clients. */
    public final boolean local;
    public final List<String> received = new ArrayList<>();

    public ServerPlayer(ServerLevel level, GameProfile profile, boolean local) {
        super(level, profile);
        this.local = local;
        this.f_8906_ = new ServerGamePacketListenerImpl(this);
    }

    public void m_213846_(Component message) { received.add("chat: " + message.getString()); } // sendSystemMessage

    public void m_5661_(Component message, boolean overlay) { // displayClientMessage
        received.add((overlay ? "overlay: " : "chat: ") + message.getString());
    }
}
