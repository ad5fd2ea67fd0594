// The example (see README): boots the stand-in game (stubs/) with the mod and the local player, then
// takes one command a line from standard input and prints what came of it. Each key, type, click and
// scroll is followed by 12 game ticks, about the half second a player takes between two actions, and
// then by one frame drawn.
package standin;

import com.selrilin.LuckStore;
import com.selrilin.client.ClientLuckCache;
import com.selrilin.client.courier.CourierChatState;
import com.selrilin.client.messenger.ClientChatCache;
import com.selrilin.network.ChatMessagePacket;
import com.selrilin.network.NetworkHandler;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import org.lwjgl.glfw.GLFW;

/**
 * Commands drive the client only through host calls and the mod's static entry points, and
 * report() then reads the mod's client caches, so anything a command changes shows up in the next
 * report.
 */
public final class Example {
    /**
     * The word after "key" is looked up here, and b and c are the defaults of the mod's messenger
     * and courier key mappings. Map.of gives an unmodifiable map, and a word not in it gets null.
     */
    private static final Map<String, Integer> KEYS = Map.of("b", GLFW.GLFW_KEY_B, "c", GLFW.GLFW_KEY_C,
            "esc", GLFW.GLFW_KEY_ESCAPE, "enter", GLFW.GLFW_KEY_ENTER, "backspace", GLFW.GLFW_KEY_BACKSPACE,
            "up", GLFW.GLFW_KEY_UP, "down", GLFW.GLFW_KEY_DOWN);

    private final Host host;
    /**
     * The first three count how many entries of host.player.received, CourierChatState.LINES and
     * ClientChatCache.getMessages() were already printed, and luck is the last wallet total shown.
     */
    private int sent, lines, messages, luck;
    /**
     * The client's screen at the last report, compared by identity.
     */
    private Object screen;
    /**
     * The overworld and nether entities at the last report; it starts empty, so the first report
     * lists every entity with a plus.
     */
    private List<Entity> entities = List.of();

    private Example(Host host) { this.host = host; }

    /**
     * Reads until end of input. A RuntimeException from a command is printed after "?" and the
     * loop goes on. A checked exception, such as an IOException from shot, leaves main and ends
     * the run.
     */
    public static void main(String[] args) throws Exception {
        Example example = new Example(Host.start());
        System.out.println("joined as " + example.host.player.m_36316_().getName());
        // Shows what joining already caused before any command is read.
        example.report();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            System.out.println("> " + line);
            try {
                // The limit of 2 keeps the argument whole, so "say Alex hello there" splits into
                // "say" and "Alex hello there".
                example.run(line.trim().split(" ", 2));
            } catch (RuntimeException e) {
                System.out.println("  ? " + e.getMessage());
            }
            example.report();
        }
    }

    private void run(String[] cmd) throws Exception {
        // With no argument, arg is empty and a is {""}, so "click" alone fails in parseInt with a
        // NumberFormatException, which main reports.
        String arg = cmd.length > 1 ? cmd[1] : "";
        String[] a = arg.split(" ");
        switch (cmd[0]) {
            case "key" -> act(() -> host.key(KEYS.get(arg)));
            case "type" -> act(() -> host.type(arg));
            case "click" -> act(() -> host.click(Integer.parseInt(a[0]), Integer.parseInt(a[1])));
            case "scroll" -> act(() -> host.scroll(Integer.parseInt(a[0]), Integer.parseInt(a[1]), Double.parseDouble(a[2])));
            // A bare "tick" runs one tick.
            case "tick" -> host.tick(arg.isEmpty() ? 1 : Integer.parseInt(arg));
            case "say" -> {
                // a[0] names the sender and the rest, trimmed, is the text: "say Alex hi all"
                // sends "hi all". Type 0 is reported as plain chat, while 1 would show as a
                // sticker.
                ServerPlayer other = host.player(a[0]);
                NetworkHandler.CHANNEL.sendFrom(other, new ChatMessagePacket(0, arg.substring(a[0].length()).trim()));
            }
            // Going through LuckStore.add syncs the new total to the client, and a negative N
            // spends luck.
            case "luck" -> LuckStore.add(host.player, Integer.parseInt(arg));
            case "move" -> host.move(host.player, Double.parseDouble(a[0]), Double.parseDouble(a[1]), Double.parseDouble(a[2]));
            case "shot" -> {
                // Draws a new frame for the image instead of reusing the last one.
                ImageIO.write(host.render().image, "png", new File(arg));
                System.out.println("  wrote " + arg);
            }
            default -> System.out.println("  commands: key b|c|esc|enter|backspace|up|down, type TEXT, click X Y,"
                    + " scroll X Y DELTA, tick [N], say NAME TEXT, luck N, move X Y Z, shot FILE.png");
        }
    }

    /**
     * The frame is drawn so per-frame handlers run before the report, and its result is dropped.
     */
    private void act(Runnable action) {
        action.run();
        host.tick(12);
        host.render();
    }

    /** Prints what changed since the last report. */
    private void report() {
        List<String> got = host.player.received;
        for (; sent < got.size(); sent++) System.out.println("  player is sent: " + got.get(sent));
        for (; lines < CourierChatState.LINES.size(); lines++) {
            CourierChatState.Line l = CourierChatState.LINES.get(lines);
            System.out.println("  courier chat, " + (l.mine ? "you: " : "courier: ") + l.text);
        }
        List<ChatMessagePacket> chat = ClientChatCache.getMessages();
        for (; messages < chat.size(); messages++) {
            ChatMessagePacket m = chat.get(messages);
            System.out.println("  chat, " + m.getSender() + (m.getType() == 1 ? " sticker: " : ": ") + m.getContent());
        }
        // Prints only when the cached total differs from the last one shown, so a total of 0 is
        // never printed.
        if (ClientLuckCache.getTotalLuck() != luck) System.out.println("  wallet: " + (luck = ClientLuckCache.getTotalLuck()));
        // Each key press makes a new screen object, so reopening the same kind of screen still
        // prints a line.
        if (host.client.f_91080_ != screen) {
            screen = host.client.f_91080_;
            System.out.println("  screen: " + (screen == null ? "closed" : screen.getClass().getSimpleName()));
        }
        List<Entity> now = new ArrayList<>(host.server.overworld.entities());
        now.addAll(host.server.nether.entities());
        // List.contains uses equals, and every entity is checked against the whole other list.
        for (Entity e : now) if (!entities.contains(e)) System.out.println("  + " + describe(e));
        for (Entity e : entities) if (!now.contains(e)) System.out.println("  - " + describe(e));
        entities = now;
    }

    private static String describe(Entity e) {
        // For example "item 3 bread at 1.5 64.0 -2.0" for an item, with the class name in place of
        // "item …" for anything else.
        String what = e instanceof ItemEntity item ? "item " + item.m_32055_() : e.getClass().getSimpleName();
        return String.format("%s at %.1f %.1f %.1f", what, e.m_20185_(), e.m_20186_(), e.m_20189_());
    }
}
