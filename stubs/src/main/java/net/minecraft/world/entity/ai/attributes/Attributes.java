// Stand-in (stubs/, see README) for the game's attributes that the mod sets.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    private Attributes() {}

    public static final Attribute f_22276_ = new Attribute("max_health"); // MAX_HEALTH
    public static final Attribute f_22278_ = new Attribute("knockback_resistance"); // KNOCKBACK_RESISTANCE
}
