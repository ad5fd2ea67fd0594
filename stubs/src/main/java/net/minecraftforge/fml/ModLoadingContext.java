// Stand-in (stubs/, see README) for Forge's mod loading context: a registered config is read from
// config/<modid>-<type>.toml in the working folder, when that file is there, into its spec.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.toml.TomlParser;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    public static ModLoadingContext get() { return INSTANCE; }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        Path file = Path.of("config", FMLJavaModLoadingContext.get().modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml");
        if (!Files.exists(file)) return;
        try (Reader in = Files.newBufferedReader(file)) {
            spec.acceptConfig(new TomlParser().parse(in));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
