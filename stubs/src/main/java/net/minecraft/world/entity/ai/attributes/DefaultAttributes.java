// Stand-in (stubs/, see README) for the game's default attributes, filled by the attribute event.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;

public final class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    private DefaultAttributes() {}

    public static AttributeSupplier m_22297_(EntityType<?> type) { return SUPPLIERS.get(type); } // getSupplier

    /** Where the stand-in's EntityAttributeCreationEvent puts what a mod hands it. */
    public static void put(EntityType<?> type, AttributeSupplier supplier) { SUPPLIERS.put(type, supplier); }
}
