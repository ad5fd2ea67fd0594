// Stand-in (stubs/, see README) for the game's server level: it counts the sounds played and the
// particles sent, which the game would send on to the players near them.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    public final List<String> sounds = new ArrayList<>();
    public int particlesSent;

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    public MinecraftServer m_7654_() { return server; } // getServer

    @Override
    public List<ServerPlayer> m_6907_() { // players
        return server.m_6846_().m_11314_().stream().filter(p -> p.m_9236_() == this).toList();
    }

    @Override
    public long m_46467_() { return server.m_129921_(); } // getGameTime

    public boolean m_7967_(Entity entity) { return entities.add(entity); } // addFreshEntity

    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count,
                                                   double dx, double dy, double dz, double speed) { // sendParticles
        particlesSent += count;
        return count;
    }

    @Override
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound.name());
    }
}
