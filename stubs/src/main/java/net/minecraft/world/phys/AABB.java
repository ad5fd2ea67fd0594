// Stand-in (stubs/, see README) for the game's bounding box.
package net.minecraft.world.phys;

public record AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {}
