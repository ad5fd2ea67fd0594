// Stand-in (stubs/, see README) for the game's skin manager: every player wears the default skin.
package net.minecraft.client.resources;

import com.mojang.authlib.GameProfile;
import net.minecraft.resources.ResourceLocation;

public class SkinManager {
    public ResourceLocation m_240306_(GameProfile profile) { // getInsecureSkinLocation
        return new ResourceLocation("minecraft", "textures/entity/player/wide/steve.png");
    }
}
