// Stand-in (stubs/, see README) for the game's sprite set of a particle type: the sprite names that the
// type's `particles/<name>.json` lists, read from the classpath; a type with no json is refused, as the game
// refuses one with no texture list.
package net.minecraft.client.particle;

import com.google.gson.Gson;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import net.minecraft.resources.ResourceLocation;

public class SpriteSet {
    private record Description(List<String> textures) {}

    public final List<String> textures;

    public SpriteSet(ResourceLocation type) {
        InputStream in = SpriteSet.class.getResourceAsStream("/assets/" + type.namespace() + "/particles/" + type.path() + ".json");
        Description d = in == null ? null : new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Description.class);
        if (d == null || d.textures == null || d.textures.isEmpty()) throw new IllegalStateException("Missing texture list for particle " + type);
        textures = d.textures;
    }
}
