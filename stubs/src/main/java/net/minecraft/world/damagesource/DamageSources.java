// Stand-in (stubs/, see README) for the game's damage sources: an untagged one and the void's.
package net.minecraft.world.damagesource;

import java.util.Set;
import net.minecraft.tags.DamageTypeTags;

public class DamageSources {
    public DamageSource m_269264_() { return new DamageSource(Set.of()); } // generic

    public DamageSource m_269341_() { return new DamageSource(Set.of(DamageTypeTags.f_268738_)); } // fellOutOfWorld
}
