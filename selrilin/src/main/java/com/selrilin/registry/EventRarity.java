/*
 * Six rarity tiers; ChaosConfig.getRarityWeight looks up a weight for each tier.
 */
package com.selrilin.registry;

public enum EventRarity {
    COMMON, UNCOMMON, RARE, EPIC, LEGENDARY, MYTHIC
}
