// Stand-in (stubs/, see README) for the game's humanoid model.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> {
    public HumanoidModel(ModelPart root) {}
}
