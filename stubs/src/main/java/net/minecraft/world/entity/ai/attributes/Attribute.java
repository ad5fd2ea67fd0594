// Stand-in (stubs/, see README) for the game's attribute.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String name) {}
