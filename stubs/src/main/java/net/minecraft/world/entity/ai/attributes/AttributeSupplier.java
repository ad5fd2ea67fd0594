// Stand-in (stubs/, see README) for the game's attribute supplier: base values by attribute.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

public class AttributeSupplier {
    private final Map<Attribute, Double> base;

    private AttributeSupplier(Map<Attribute, Double> base) { this.base = base; }

    public double m_22245_(Attribute attribute) { return base.getOrDefault(attribute, 0.0); } // getBaseValue

    public static class Builder {
        private final Map<Attribute, Double> base = new HashMap<>();

        public Builder m_22268_(Attribute attribute, double value) { base.put(attribute, value); return this; } // add

        public AttributeSupplier m_22265_() { return new AttributeSupplier(Map.copyOf(base)); } // build
    }
}
