// Stand-in (stubs/, see README) for the game's living entity: health from the registered attributes,
// equipment, and damage that its invulnerability check lets through.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    public float f_20883_; // yBodyRot
    public float f_20885_; // yHeadRot

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier attributes = DefaultAttributes.m_22297_(type);
        health = attributes == null ? 20.0F : (float) attributes.m_22245_(Attributes.f_22276_);
    }

    public float m_21223_() { return health; } // getHealth

    @Override
    public boolean m_6469_(DamageSource source, float amount) { // hurt
        if (m_6673_(source)) return false;
        // Health drops by the whole amount and may go below zero, with no death and no hurt
        // cooldown, unlike the game's hurt, which clamps it.
        health -= amount;
        return true;
    }

    @Override
    public boolean m_6094_() { return true; } // isPushable

    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); } // setItemSlot

    public ItemStack m_21205_() { return equipment.getOrDefault(EquipmentSlot.MAINHAND, ItemStack.f_41583_); } // getMainHandItem

    public void m_6674_(InteractionHand hand) {} // swing
}
