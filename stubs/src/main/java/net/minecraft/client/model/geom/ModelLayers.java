// Stand-in (stubs/, see README) for the game's model layers.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public final class ModelLayers {
    public static final ResourceLocation f_171162_ = new ResourceLocation("minecraft", "player"); // PLAYER

    private ModelLayers() {}
}
