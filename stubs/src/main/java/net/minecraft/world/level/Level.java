// Stand-in (stubs/, see README) for the game's level: its side, its entities (ticked as the game does:
// tickCount is raised, then tick()), sounds and particles.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public abstract class Level {
    public final boolean f_46443_; // isClientSide
    protected final List<Entity> entities = new ArrayList<>();
    private final DamageSources damageSources = new DamageSources();

    protected Level(boolean clientSide) { f_46443_ = clientSide; }

    public DamageSources m_269111_() { return damageSources; } // damageSources

    public abstract List<? extends Player> m_6907_(); // players

    public abstract long m_46467_(); // getGameTime

    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {} // playSound

    public void m_7106_(ParticleOptions particle, double x, double y, double z, double vx, double vy, double vz) {} // addParticle

    /** The stand-in's entity list, oldest first. */
    public List<Entity> entities() { return entities; }

    /** The stand-in's entity tick: each live entity's tickCount is raised, then it ticks; the removed go. */
    public void tickEntities() {
        for (Entity e : List.copyOf(entities)) {
            if (!e.m_213877_()) {
                e.f_19797_++;
                e.m_8119_();
            }
        }
        entities.removeIf(Entity::m_213877_);
    }
}
