// Stand-in (stubs/, see README) for the game's item entity: it flies under gravity onto the stand-in's
// flat ground (y 0), and on the server a player near it takes it once its pickup delay is over.
package net.minecraft.world.entity.item;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.f_41583_;
    private int pickupDelay;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        this(EntityType.f_20461_, level);
        m_6034_(x, y, z);
        this.item = item;
    }

    public ItemStack m_32055_() { return item; } // getItem

    public void m_32010_(int delay) { pickupDelay = delay; } // setPickUpDelay

    @Override
    public void m_8119_() { // tick
        Vec3 v = m_20184_().m_82520_(0, -0.04, 0);
        double y = Math.max(0, m_20186_() + v.f_82480_);
        double drag = y == 0 ? 0.5 : 0.98;
        m_6034_(m_20185_() + v.f_82479_, y, m_20189_() + v.f_82481_);
        m_20256_(new Vec3(v.f_82479_ * drag, y == 0 ? 0 : v.f_82480_ * 0.98, v.f_82481_ * drag));
        if (m_9236_().f_46443_ || pickupDelay-- > 0) return;
        for (Player player : m_9236_().m_6907_()) {
            if (player.m_20280_(this) < 2.25) {
                player.m_150109_().m_36054_(item);
                if (player instanceof ServerPlayer sp) sp.received.add("took " + item);
                m_146870_();
                return;
            }
        }
    }
}
