/*
 * Four event categories; ChaosConfig.isCategoryEnabled answers on or off for each one.
 */
package com.selrilin.registry;

public enum EventCategory {
    POSITIVE, NEUTRAL, NEGATIVE, CHAOS
}
