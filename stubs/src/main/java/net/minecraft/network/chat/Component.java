// Stand-in (stubs/, see README) for the game's chat component: literal or translated text, with the
// translations read from assets/<namespace>/lang/en_us.json on the classpath.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Supplier;

public final class Component implements FormattedText {
    private static final Map<String, String> LANG = new HashMap<>();
    private final Supplier<String> text;

    private Component(Supplier<String> text) { this.text = text; }

    /** Loads a namespace's en_us.json; the stand-in loader calls it for minecraft and each mod. */
    @SuppressWarnings("unchecked")
    public static void loadLanguage(String namespace) {
        var in = Component.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json");
        if (in != null) LANG.putAll(new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class));
    }

    public static Component m_237113_(String text) { return new Component(() -> text); } // literal

    public static Component m_237115_(String key) { return new Component(() -> LANG.getOrDefault(key, key)); } // translatable

    public static Component m_237110_(String key, Object... args) { // translatable with arguments
        return new Component(() -> {
            Object[] plain = new Object[args.length];
            for (int i = 0; i < args.length; i++) plain[i] = args[i] instanceof FormattedText t ? t.getString() : args[i];
            return String.format(Locale.ROOT, LANG.getOrDefault(key, key), plain);
        });
    }

    @Override
    public String getString() { return text.get(); }

    @Override
    public String toString() { return getString(); }
}
