// Stand-in (stubs/, see README) for the game's player: profile, name, inventory and Forge's persistent data.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final GameProfile profile;
    private final Inventory inventory = new Inventory();
    private final CompoundTag persistentData = new CompoundTag();

    protected Player(Level level, GameProfile profile) {
        super(EntityType.f_20532_, level);
        this.profile = profile;
        // Uses the profile's id as is; the game makes an offline id when none is set.
        m_20084_(profile.id());
    }

    public GameProfile m_36316_() { return profile; } // getGameProfile

    public Component m_7755_() { return Component.m_237113_(profile.getName()); } // getName

    public Inventory m_150109_() { return inventory; } // getInventory

    public CompoundTag getPersistentData() { return persistentData; }
}
