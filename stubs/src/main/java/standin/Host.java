// The stand-in host (stubs/, see README): it loads the mods found on the classpath (a root holding
// META-INF/mods.toml, its class annotated @Mod) as FML would, runs one server and the local client in
// this JVM, lets stand-in remote players join, and passes on the player's keys, typing and clicks.
package standin;

import com.mojang.authlib.GameProfile;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public final class Host {
    private static Host instance;
    public final MinecraftServer server = new MinecraftServer();
    public final Minecraft client = new Minecraft();
    /** The local player, as the server holds it. */
    public ServerPlayer player;
    /** The camera angles of the last frame rendered. */
    public float cameraYaw, cameraPitch, cameraRoll;
    private int mouseX, mouseY;

    private Host() {}

    /** Boots the game once a JVM, as the game does: mods loaded, the local player joined. */
    public static synchronized Host start() throws Exception {
        if (instance == null) {
            instance = new Host();
            Component.loadLanguage("minecraft");
            for (Class<?> mod : findMods()) instance.load(mod);
            instance.client.f_91073_ = new ClientLevel();
            instance.player = instance.join("Dev", null);
        }
        return instance;
    }

    private static List<Class<?>> findMods() throws Exception {
        List<Class<?>> mods = new ArrayList<>();
        ClassLoader loader = Host.class.getClassLoader();
        Enumeration<java.net.URL> tomls = loader.getResources("META-INF/mods.toml");
        while (tomls.hasMoreElements()) {
            URI uri = tomls.nextElement().toURI();
            if (uri.getScheme().equals("jar")) {
                try {
                    FileSystems.newFileSystem(uri, Map.of());
                } catch (FileSystemAlreadyExistsException alreadyOpen) {
                    // the jar is open already
                }
            }
            Path root = Path.of(uri).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                    Class<?> type = Class.forName(name.substring(0, name.length() - 6), false, loader);
                    if (type.isAnnotationPresent(Mod.class)) mods.add(type);
                }
            }
        }
        return mods;
    }

    private void load(Class<?> modClass) throws Exception {
        String modId = modClass.getAnnotation(Mod.class).value();
        IEventBus modBus = new IEventBus();
        new FMLJavaModLoadingContext(modId, modBus);
        Component.loadLanguage(modId);
        modClass.getConstructor().newInstance();
        modBus.post(new RegisterEvent(ForgeRegistries.ENTITY_TYPES));
        modBus.post(new RegisterEvent(ForgeRegistries.PARTICLE_TYPES));
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new RegisterKeyMappingsEvent());
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        modBus.post(new RegisterParticleProvidersEvent());
    }

    /**
     * A player joins, reporting this protocol version for the mod channels (null: their own). The first
     * is the local player; the others are stand-in remote clients. A version refused gives null.
     */
    public ServerPlayer join(String name, String version) {
        if (!NetworkRegistry.acceptsClient(version)) return null;
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)), name);
        ServerPlayer joined = new ServerPlayer(server.overworld, profile, player == null);
        server.m_6846_().m_11314_().add(joined);
        ClientLevel level = client.f_91073_;
        if (joined.local) {
            client.f_91074_ = new LocalPlayer(level, profile);
            level.m_6907_().add(client.f_91074_);
        } else {
            level.m_6907_().add(new RemotePlayer(level, profile));
        }
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(joined));
        return joined;
    }

    /** The player of that name, who joins first if new. */
    public ServerPlayer player(String name) {
        for (ServerPlayer p : server.m_6846_().m_11314_()) if (p.m_36316_().getName().equals(name)) return p;
        return join(name, null);
    }

    /** A remote player leaves. */
    public void leave(ServerPlayer p) {
        server.m_6846_().m_11314_().remove(p);
        client.f_91073_.m_6907_().removeIf(c -> c.m_20148_().equals(p.m_20148_()));
    }

    public void move(ServerPlayer p, double x, double y, double z) {
        p.m_6034_(x, y, z);
        if (p.local) client.f_91074_.m_6034_(x, y, z);
    }

    /** n game ticks: the server's, then the client's. */
    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            server.tick();
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
            if (client.f_91080_ != null) client.f_91080_.m_86600_();
            client.f_91073_.tick(player.m_9236_());
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        }
    }

    /** A key pressed: to the screen, or with none open to the key mappings. */
    public void key(int key) {
        Screen screen = client.f_91080_;
        if (screen != null) screen.m_7933_(key, 0, 0);
        else client.keyMappings.forEach(k -> k.press(key));
    }

    public void type(String text) {
        for (char c : text.toCharArray()) if (client.f_91080_ != null) client.f_91080_.m_5534_(c, 0);
    }

    public void click(int x, int y) {
        mouseX = x;
        mouseY = y;
        if (client.f_91080_ != null) client.f_91080_.m_6375_(x, y, 0);
    }

    public void scroll(int x, int y, double delta) {
        mouseX = x;
        mouseY = y;
        if (client.f_91080_ != null) client.f_91080_.m_6050_(x, y, delta);
    }

    /** One frame: the camera angles, the GUI with its overlays, then the screen, at the last mouse place. */
    public GuiGraphics render() {
        ViewportEvent.ComputeCameraAngles angles = new ViewportEvent.ComputeCameraAngles(client.f_91074_.m_146908_(), 0, 0);
        MinecraftForge.EVENT_BUS.post(angles);
        cameraYaw = angles.getYaw();
        cameraPitch = angles.getPitch();
        cameraRoll = angles.getRoll();
        GuiGraphics g = new GuiGraphics(client.m_91268_().m_85445_(), client.m_91268_().m_85446_());
        MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(client.m_91268_(), g));
        if (client.f_91080_ != null) client.f_91080_.m_88315_(g, mouseX, mouseY, 0);
        return g;
    }
}
