/*
 * Parses TOML text into ChaosConfig.SPEC and reads the settings back through ChaosConfig's
 * getters. After each test an empty document is applied, which returns the values to their
 * defaults, so one test's file does not leak into the next.
 */
package com.selrilin.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.electronwill.nightconfig.toml.TomlParser;
import com.selrilin.registry.EventCategory;
import com.selrilin.registry.EventRarity;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ChaosConfigTest {

    @AfterEach
    void defaults() {
        ChaosConfig.SPEC.acceptConfig(new TomlParser().parse(""));
    }

    @Test
    void fileValuesReachTheSettings() {
        ChaosConfig.SPEC.acceptConfig(new TomlParser().parse("""
                [weights]
                epic = 2.5
                [categories]
                enableNegative = false
                [courier]
                cooldownSeconds = 45
                """));
        assertEquals(2.5, ChaosConfig.getRarityWeight(EventRarity.EPIC));
        // A key absent from the file keeps its default, so COMMON stays at 1.0 and CHAOS stays
        // enabled.
        assertEquals(1.0, ChaosConfig.getRarityWeight(EventRarity.COMMON));
        assertFalse(ChaosConfig.isCategoryEnabled(EventCategory.NEGATIVE));
        assertTrue(ChaosConfig.isCategoryEnabled(EventCategory.CHAOS));
        assertEquals(45, ChaosConfig.COURIER_COOLDOWN.get());
    }

    @Test
    void aValueOutOfItsRangeOrOfTheWrongKindFallsBackToItsDefault() {
        ChaosConfig.SPEC.acceptConfig(new TomlParser().parse("""
                [weights]
                mythic = 1000.5
                [categories]
                enablePositive = "no"
                [courier]
                cooldownSeconds = -1
                [blacklists]
                dimensionBlacklist = [1, 2]
                """));
        // Each bad value reverts to its default: 1000.5 is outside the weight's range, "no" is not
        // a boolean, -1 is below the cooldown minimum, and [1, 2] is not a list of dimension
        // names. The defaults that come back are 1.0, true, 10 and minecraft:the_end.
        assertEquals(1.0, ChaosConfig.getRarityWeight(EventRarity.MYTHIC));
        assertTrue(ChaosConfig.isCategoryEnabled(EventCategory.POSITIVE));
        assertEquals(10, ChaosConfig.COURIER_COOLDOWN.get());
        assertEquals(java.util.List.of("minecraft:the_end"), ChaosConfig.DIMENSION_BLACKLIST.get());
    }
}
