// Stand-in (stubs/, see README) for the game's damage source: a set of damage type tags.
package net.minecraft.world.damagesource;

import java.util.Set;
import net.minecraft.tags.TagKey;

public class DamageSource {
    private final Set<TagKey<DamageSource>> tags;

    DamageSource(Set<TagKey<DamageSource>> tags) { this.tags = tags; }

    public boolean m_269533_(TagKey<DamageSource> tag) { return tags.contains(tag); } // is
}
