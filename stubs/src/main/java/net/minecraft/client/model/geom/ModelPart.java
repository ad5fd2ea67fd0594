// Stand-in (stubs/, see README) for the game's baked model part.
package net.minecraft.client.model.geom;

public final class ModelPart {}
