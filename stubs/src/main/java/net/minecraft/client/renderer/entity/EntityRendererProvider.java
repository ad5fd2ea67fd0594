// Stand-in (stubs/, see README) for the game's entity renderer factory and the context it is given.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> m_174009_(Context context); // create

    class Context {
        public ModelPart m_174023_(ResourceLocation layer) { return new ModelPart(); } // bakeLayer
    }
}
