// Stand-in (stubs/, see README) for the game's entity: position, rotation, motion, synched data and
// the members the mod overrides or calls.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final EntityType<?> type;
    private Level level;
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yRot;
    private Vec3 motion = new Vec3(0, 0, 0);
    private boolean removed;
    public int f_19797_; // tickCount
    protected final RandomSource f_19796_ = new RandomSource(); // random
    protected final SynchedEntityData f_19804_; // entityData

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.f_19804_ = new SynchedEntityData(this);
        m_8097_();
    }

    protected void m_8097_() {} // defineSynchedData

    public void m_7350_(EntityDataAccessor<?> key) {} // onSyncedDataUpdated

    public void m_8119_() {} // tick

    public void m_7380_(CompoundTag tag) {} // addAdditionalSaveData

    public void m_7378_(CompoundTag tag) {} // readAdditionalSaveData

    public Level m_9236_() { return level; } // level

    /** The stand-in's change of dimension. */
    public void changeLevel(Level level) { this.level = level; }

    public EntityType<?> m_6095_() { return type; } // getType

    public UUID m_20148_() { return uuid; } // getUUID

    public void m_20084_(UUID uuid) { this.uuid = uuid; } // setUUID

    public double m_20185_() { return x; } // getX

    public double m_20186_() { return y; } // getY

    public double m_20189_() { return z; } // getZ

    public Vec3 m_20182_() { return new Vec3(x, y, z); } // position

    public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; } // setPos

    public double m_20275_(double x, double y, double z) { // distanceToSqr
        return (this.x - x) * (this.x - x) + (this.y - y) * (this.y - y) + (this.z - z) * (this.z - z);
    }

    public double m_20280_(Entity other) { return m_20275_(other.x, other.y, other.z); } // distanceToSqr

    public float m_146908_() { return yRot; } // getYRot

    public void m_146922_(float yRot) { this.yRot = yRot; } // setYRot

    public Vec3 m_20184_() { return motion; } // getDeltaMovement

    public void m_20256_(Vec3 motion) { this.motion = motion; } // setDeltaMovement

    public void m_20242_(boolean noGravity) {} // setNoGravity

    public void m_146915_(boolean glowing) {} // setGlowingTag

    public void m_146870_() { removed = true; } // discard

    public boolean m_213877_() { return removed; } // isRemoved

    public DamageSources m_269291_() { return level.m_269111_(); } // damageSources

    public boolean m_6673_(DamageSource source) { return false; } // isInvulnerableTo

    public boolean m_6469_(DamageSource source, float amount) { return !m_6673_(source); } // hurt

    public boolean m_6094_() { return false; } // isPushable

    public void m_7334_(Entity entity) {} // push

    public boolean m_142391_() { return true; } // shouldBeSaved

    public AABB m_6921_() { return new AABB(x - 0.5, y, z - 0.5, x + 0.5, y + 1, z + 0.5); } // getBoundingBoxForCulling

    public boolean m_6783_(double distance) { return distance < 64.0 * 64.0; } // shouldRenderAtSqrDistance

    /** The stand-in client's copy of a server entity takes its place, rotation and synched data. */
    public void copyFrom(Entity server) {
        m_6034_(server.x, server.y, server.z);
        yRot = server.yRot;
        f_19804_.copyFrom(server.f_19804_);
    }
}
