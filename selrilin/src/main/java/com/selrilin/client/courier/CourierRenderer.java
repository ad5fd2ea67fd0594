package com.selrilin.client.courier;

import com.mojang.blaze3d.vertex.PoseStack;
import com.selrilin.courier.HellCourierEntity;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws the Hell Courier as a humanoid with the item in his main hand, as far as his visibility has
 * come: nothing at 0, whole at 1, shrinking back while he leaves.
 */
public class CourierRenderer extends HumanoidMobRenderer<HellCourierEntity, HumanoidModel<HellCourierEntity>> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("selrilin", "textures/entity/courier.png");

    public CourierRenderer(EntityRendererProvider.Context context) {
        // No shadow, so nothing is seen of him before he forms.
        super(context, new HumanoidModel<>(context.m_174023_(ModelLayers.f_171162_)), 0.0F); // bakeLayer, PLAYER
    }

    @Override
    public ResourceLocation m_5478_(HellCourierEntity courier) { // getTextureLocation
        return TEXTURE;
    }

    @Override
    public void m_7392_(HellCourierEntity courier, float yaw, float partialTick, PoseStack pose,
                        MultiBufferSource buffers, int light) { // render
        if (courier.visibility(courier.f_19797_ + partialTick) > 0.0F) { // tickCount
            super.m_7392_(courier, yaw, partialTick, pose, buffers, light);
        }
    }

    @Override
    protected void m_7546_(HellCourierEntity courier, PoseStack pose, float partialTick) { // scale
        float v = courier.visibility(courier.f_19797_ + partialTick); // tickCount
        pose.m_85841_(v, v, v); // scale
    }
}
