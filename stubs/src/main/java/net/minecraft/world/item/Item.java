// Stand-in (stubs/, see README) for the game's item: just its id.
package net.minecraft.world.item;

public record Item(String id) {}
