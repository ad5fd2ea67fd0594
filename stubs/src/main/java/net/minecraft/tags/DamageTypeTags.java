// Stand-in (stubs/, see README) for the game's damage type tags.
package net.minecraft.tags;

import net.minecraft.world.damagesource.DamageSource;

public final class DamageTypeTags {
    private DamageTypeTags() {}

    public static final TagKey<DamageSource> f_268738_ = new TagKey<>("bypasses_invulnerability"); // BYPASSES_INVULNERABILITY
}
