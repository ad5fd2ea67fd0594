// Stand-in (stubs/, see README) for the game's mob.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    protected int f_21364_; // xpReward

    protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder m_21552_() { // createMobAttributes
        return new AttributeSupplier.Builder().m_22268_(Attributes.f_22276_, 20.0);
    }

    /**
     * This and the next setter store nothing, unlike the game's mob, which keeps both flags.
     */
    public void m_21557_(boolean noAi) {} // setNoAi

    public void m_21530_() {} // setPersistenceRequired

    public boolean m_6785_(double distanceToClosestPlayer) { return true; } // removeWhenFarAway

    public boolean m_6573_(Player player) { return true; } // canBeLeashed
}
