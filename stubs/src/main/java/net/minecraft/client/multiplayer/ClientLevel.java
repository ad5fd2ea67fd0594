// Stand-in (stubs/, see README) for the game's client level: the players this client sees, the
// particles and sounds it plays (counted), and client-side copies of the server level's entities.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final List<AbstractClientPlayer> players = new ArrayList<>();
    private final Map<Entity, Entity> copies = new LinkedHashMap<>();
    public final Map<ParticleOptions, Integer> particles = new HashMap<>();
    public int soundsPlayed;
    private long time;

    public ClientLevel() { super(true); }

    @Override
    public List<AbstractClientPlayer> m_6907_() { return players; } // players

    @Override
    public long m_46467_() { return time; } // getGameTime

    @Override
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double vx, double vy, double vz) {
        particles.merge(particle, 1, Integer::sum);
    }

    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch,
                        boolean distanceDelay) { // playLocalSound
        soundsPlayed++;
    }

    /** The client copy of a server entity, or null. */
    public Entity copyOf(Entity server) { return copies.get(server); }

    /**
     * The stand-in's client tick: each entity the server level holds gets a copy here, made by its type's
     * factory; each copy takes the server entity's place and synched data (as the game's packets arrive
     * between ticks), then its tickCount is raised and it ticks. A copy goes when its server entity does.
     */
    public void tick(Level server) {
        time++;
        for (Entity e : server.entities()) {
            if (!copies.containsKey(e)) {
                Entity copy = e.m_6095_().m_20615_(this);
                if (copy == null) continue;
                copy.m_20084_(e.m_20148_());
                copies.put(e, copy);
                entities.add(copy);
            }
        }
        copies.entrySet().removeIf(c -> !server.entities().contains(c.getKey()) && removeCopy(c.getValue()));
        copies.forEach((original, copy) -> {
            copy.copyFrom(original);
            copy.f_19797_++;
            copy.m_8119_();
        });
    }

    private boolean removeCopy(Entity copy) {
        copy.m_146870_();
        return entities.remove(copy);
    }
}
