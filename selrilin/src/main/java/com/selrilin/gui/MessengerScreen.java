/*
 * Runs a three-tab chat window: a message list of text and sticker bubbles, a contacts list topped
 * by a pinned courier row, and an editor for the player's status line and accent color. Every
 * position is derived from the window origin wx, wy. The click handler m_6375_ recomputes that
 * origin and repeats each draw method's geometry by hand, so a layout change in a draw method must
 * be mirrored in its hit test. Messages are read from ClientChatCache and sent through
 * NetworkHandler.CHANNEL as ChatMessagePacket (type 0 text, type 1 sticker id), while courier
 * orders go out as CallCourierPacket. The tick method m_86600_ advances the open animation and the
 * clock t that every pulsing color reads, and it counts down CourierChatState.closeCountdown to
 * shut the screen.
 */
package com.selrilin.gui;

import com.selrilin.client.ClientLuckCache;
import com.selrilin.client.courier.CourierChatState;
import com.selrilin.client.messenger.ClientChatCache;
import com.selrilin.client.messenger.StickerRegistry;
import com.selrilin.courier.CourierMenu;
import com.selrilin.network.CallCourierPacket;
import com.selrilin.network.ChatMessagePacket;
import com.selrilin.network.NetworkHandler;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;
import org.lwjgl.glfw.GLFW;

/**
 * Only one thing is on screen in the message panel at a time: the courier menu (activeTab 0 with
 * courierOpen), the chat area, the contacts list or the status editor. Mouse and key handlers
 * check the same flags in the same order as the renderer, so the hit tests match what is drawn.
 */
public class MessengerScreen extends Screen {

    // Layout
    private static final int WIN_W     = 420;
    /**
     * With these values the message area height is 290 - 30 - 26 - 4 = 230 pixels. The input bar
     * starts 2 pixels below that area and is INPUT_H tall.
     */
    private static final int WIN_H     = 290;
    private static final int SIDEBAR_W = 110;
    private static final int HDR_H     = 30;
    private static final int INPUT_H   = 26;
    private static final int MSG_W     = WIN_W - SIDEBAR_W; // 310

    private int wx, wy;          // window top-left
    private int msgX, msgY;      // message area top-left
    private int msgAreaH;        // scrollable message area height

    // Animation
    private float openAnim = 0f;
    /**
     * Advances by one per m_86600_ call and feeds every sine pulse. For example, sin(t*0.07) in
     * the frame border repeats about every 90 ticks, and the sticker art rotates by multiples of t
     * degrees.
     */
    private float t = 0f;

    // State
    private int activeTab = 0;        // 0=Chat, 1=Contacts, 2=Status
    /**
     * Capped at 200 characters by m_5534_. The input bar shows that limit as "n/200".
     */
    private String inputText = "";
    /**
     * Starts true, so typing works as soon as the screen opens. Any click that reaches the
     * input-bar test in m_6375_ sets it again, to true only when the click lands inside the
     * 256-pixel field.
     */
    private boolean inputFocused = true;
    /**
     * Drives the text cursor: it shows while (cursorBlink/10)%2 == 0, so it is visible for 10
     * ticks and hidden for the next 10.
     */
    private long cursorBlink = 0;
    /**
     * Counted in 10-pixel steps and has no upper bound of its own. scrollOffset turns it into
     * pixels and caps it, so presses of Up past the oldest message raise this value without moving
     * the view.
     */
    private int msgScroll = 0;        // lines from bottom
    private boolean showStickers = false;
    private String stickerTab = "Chaos";

    // Player profile
    private static String myStatus = "Playing SelriLin 🎲";
    /**
     * myStatus and myColor are static, so they outlive one screen and are shared by every
     * MessengerScreen. myStatus is edited in place, up to 60 characters, and myColor only ever
     * takes a PALETTE entry, through the status tab.
     */
    private static int myColor = 0xFF44CCFF;
    private static final int[] PALETTE = {
        0xFF44CCFF, 0xFF44FF88, 0xFFFF8844, 0xFFFF4488,
        0xFFCC44FF, 0xFFFFDD44, 0xFF44FFDD, 0xFFFF6644
    };
    /**
     * While this is 1, typed characters and Backspace go to myStatus instead of inputText. Esc,
     * Enter and most clicks reset it to 0.
     */
    private int editingStatus = 0; // 0=closed, 1=editing status

    // Sticker grid
    private static final int STICKER_SZ = 38;
    /**
     * Six 38-pixel cells with 4-pixel gaps take 6 * 42 = 252 pixels of the 310-pixel panel.
     */
    private static final int STICKER_COLS = 6;

    // Hover
    private int hoveredMsg = -1;

    // Reaction bubbles: index -> map of reaction id -> count
    private static final String[] REACTIONS = {"👍","❤","😂","😮","🎲","✨"};
    /**
     * Keyed by position in ClientChatCache.getMessages(), not by message identity, so a count
     * follows whatever message sits at that index. The inner map goes from an index into REACTIONS
     * to a click count. The counts live only in this screen object; nothing here sends them to the
     * server.
     */
    private final java.util.Map<Integer, java.util.Map<Integer, Integer>> msgReactions = new java.util.HashMap<>();
    /**
     * Index into the same message list, or -1 for none. Clicking a bubble toggles it, and while it
     * is set the reaction bar above that bubble takes clicks.
     */
    private int selectedMsg = -1;

    // Status section layout (set during render, used in mouseClicked)
    private int stX, stW, stFieldY, stBtnY, stPalY;

    /**
     * Marks the chat open in ClientChatCache. m_7379_ marks it closed again, so the two must stay
     * paired.
     */
    public MessengerScreen() {
        super(Component.m_237113_("Chaos Messenger"));
        ClientChatCache.setChatOpen(true);
    }

    /**
     * Centers the fixed WIN_W by WIN_H window within f_96543_ by f_96544_ and derives the
     * message-area origin from it. This is the only place msgAreaH is assigned; the other methods
     * recompute just wx, wy, msgX and msgY.
     */
    @Override
    protected void m_7856_() {
        wx = (this.f_96543_ - WIN_W) / 2;
        wy = (this.f_96544_ - WIN_H) / 2;
        msgX = wx + SIDEBAR_W;
        msgY = wy + HDR_H;
        msgAreaH = WIN_H - HDR_H - INPUT_H - 4;
    }

    /**
     * Clears any pending courier close (-1 is the idle value) and flags the chat as closed before
     * handing over to the superclass.
     */
    @Override
    public void m_7379_() {
        CourierChatState.closeCountdown = -1;
        ClientChatCache.setChatOpen(false);
        super.m_7379_();
    }

    /**
     * Runs the per-tick counters. openAnim, t and cursorBlink only grow, and closeCountdown only
     * falls while it is positive.
     */
    @Override
    public void m_86600_() {
        // Steps of 0.10 reach 1 after ten calls. The renderer shows content from 0.5 (five calls),
        // while clicks are refused until the value is exactly 1.
        if (openAnim < 1f) openAnim = Math.min(1f, openAnim + 0.10f);
        t++;
        cursorBlink++;
        // Courier close delay — when the countdown runs out, leave the screen
        if (CourierChatState.closeCountdown > 0 && --CourierChatState.closeCountdown == 0) {
            // Written back to -1 before m_7379_ so the screen goes back to the idle value. Only
            // positive values are counted down, and 0 or -1 never trigger a close.
            CourierChatState.closeCountdown = -1;
            m_7379_();
        }
    }

    @Override public boolean m_7043_() { return false; }

    /**
     * Routes a typed character. The courier menu and the sticker picker swallow nothing and return
     * false; the status editor takes priority over the chat input.
     */
    @Override
    public boolean m_5534_(char chr, int mods) {
        if (courierOpen) return false;
        if (showStickers) return false;
        if (editingStatus == 1) {
            // Unlike the chat input below, no check on chr is made here, so any character passed
            // in is appended until the status reaches 60 characters.
            if (myStatus.length() < 60) myStatus += chr;
            return true;
        }
        // chr >= 32 drops control characters. Input stops at 200 characters, matching the counter
        // drawn by drawInputBar.
        if (inputFocused && chr >= 32 && inputText.length() < 200) {
            inputText += chr;
            return true;
        }
        return false;
    }

    /**
     * Esc is handled before the courier check so it always does something. It peels off one layer
     * per press: first the sticker picker, then the status edit, and only then the screen itself.
     */
    @Override
    public boolean m_7933_(int key, int scan, int mods) {
        // Esc always closes — the courier screen must never trap the player
        if (key == GLFW.GLFW_KEY_ESCAPE) {
            if (showStickers) { showStickers = false; return true; }
            // Status field: Esc ends the edit (the status is already saved live)
            if (editingStatus == 1) { editingStatus = 0; return true; }
            m_7379_();
            return true;
        }

        if (courierOpen) return true; // block all other keys while the courier screen is up
        // Enter ends a status edit first. With the picker open it sends nothing and falls through
        // to the later checks and finally the superclass.
        if (key == GLFW.GLFW_KEY_ENTER || key == GLFW.GLFW_KEY_KP_ENTER) {
            // Enter confirms the status edit, same as Esc
            if (editingStatus == 1) { editingStatus = 0; return true; }
            if (!showStickers) { sendText(); return true; }
        }
        // Status editing takes precedence. If the status is already empty, the press falls through
        // and deletes from inputText when the input is focused.
        if (key == GLFW.GLFW_KEY_BACKSPACE) {
            if (editingStatus == 1 && !myStatus.isEmpty()) {
                myStatus = myStatus.substring(0, myStatus.length() - 1); return true;
            }
            if (inputFocused && !inputText.isEmpty()) {
                inputText = inputText.substring(0, inputText.length() - 1); return true;
            }
        }
        // Up moves toward older messages without limit. Down stops at 0, which is the newest
        // message resting on the bottom edge.
        if (key == GLFW.GLFW_KEY_UP) { msgScroll++; return true; }
        if (key == GLFW.GLFW_KEY_DOWN) { msgScroll = Math.max(0, msgScroll - 1); return true; }
        return super.m_7933_(key, scan, mods);
    }

    @Override
    public boolean m_6050_(double mx, double my, double delta) {
        // Wheel input only counts over the message side of the window. Positive delta (the wheel
        // turned up) raises msgScroll toward older messages as Up does; it never falls below 0.
        if (mx > msgX) {
            // The cast truncates toward zero, so a fractional delta such as 0.5 leaves the scroll
            // unchanged.
            msgScroll = Math.max(0, msgScroll + (int) delta);
            return true;
        }
        return false;
    }

    /**
     * Left clicks go through a fixed priority: sidebar tabs, then the status tab, contacts,
     * courier menu, sticker picker, reaction bar, message selection, and finally the input-bar
     * buttons. Each branch returns once it has handled the click, so the order decides which
     * overlapping region wins.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Clicks are ignored until the open animation is complete, so the targets never differ
        // from a shrunken frame.
        if (openAnim < 1f) return false;
        // Recomputed here so the hit tests use the same origin as the current render even if the
        // screen extents changed.
        wx = (this.f_96543_ - WIN_W) / 2;
        wy = (this.f_96544_ - WIN_H) / 2;
        msgX = wx + SIDEBAR_W;
        msgY = wy + HDR_H;
        if (button != 0) return false;
        int imx = (int) mouseX, imy = (int) mouseY;

        // Click on sidebar tabs (they sit below the player card)
        int tabY = wy + HDR_H + 56;
        // Tabs start 56 pixels below the header, under the 50-pixel profile card. They are 24
        // pixels tall at a 26-pixel pitch: for example, tab 2 covers wy+30+56+52 up to 24 pixels
        // lower. drawSidebar uses the same numbers.
        for (int i = 0; i < 3; i++) {
            int bx = wx, by = tabY + i * 26, bw = SIDEBAR_W, bh = 24;
            if (imx >= bx && imx < bx+bw && imy >= by && imy < by+bh) {
                // Switching tabs closes the picker, the status edit and the courier menu, so no
                // hidden mode carries over to the new tab.
                activeTab = i; showStickers = false; editingStatus = 0; courierOpen = false;
                return true;
            }
        }

        // Status section click
        if (activeTab == 2) {
            // Color palette first (4 columns × 24px each, 2 rows)
            for (int i = 0; i < PALETTE.length; i++) {
                // Four columns of 20-pixel swatches on a 24-pixel pitch. Index 5, for example, is
                // column 1, row 1, which is at (stX+24, stPalY+24). stX and stPalY are the values
                // drawStatusEditor saved on its last frame.
                int palX = stX + (i % 4) * 24;
                int palY = stPalY + (i / 4) * 24;
                if (imx >= palX && imx < palX + 20 && imy >= palY && imy < palY + 20) {
                    myColor = PALETTE[i];
                    return true;
                }
            }
            // Status text field (the whole button opens the editor)
            boolean onField = imx >= stX && imx < stX + stW && imy >= stFieldY && imy < stFieldY + 16;
            // stFieldY and stBtnY also come from the last drawStatusEditor frame. The field is 16
            // pixels tall and the button 14.
            boolean onBtn   = imx >= stX && imx < stX + stW && imy >= stBtnY && imy < stBtnY + 14;
            if (onField || onBtn) {
                editingStatus = 1;
                return true;
            }
            // A click anywhere else on the status tab ends the edit and then reaches the activeTab
            // check below, which returns false.
            editingStatus = 0;
        }

        // Click on Contacts tab — the courier row
        if (activeTab == 1) {
            // Uses the same cRowX, cRowY, cRowW and 36-pixel height as drawCourierRow. On the
            // contacts tab every other click is refused.
            if (inRect(imx, imy, cRowX(), cRowY(), cRowW(), 36)) {
                openCourier();
                playSound(1.2f);
                return true;
            }
            return false;
        }

        // Courier menu screen
        if (activeTab == 0 && courierOpen) {
            // While the courier menu is up, the chat-area targets below are unreachable;
            // courierClick decides the whole result.
            return courierClick(imx, imy);
        }

        if (activeTab != 0) return false;

        // Sticker picker click
        if (showStickers) {
            // The picker is bottom-aligned to the message area: 230 - 148 puts its top at msgY+82.
            // drawStickerPicker uses the same formula.
            int pickerH = 148, pickerY = msgY + msgAreaH - pickerH;
            // Category tabs
            int catX = msgX + 4, catY = pickerY + 16;
            // Tab widths are recomputed from the label widths exactly as drawStickerPicker does,
            // so both loops must walk getCategories() in the same key order.
            for (String cat : StickerRegistry.getCategories().keySet()) {
                int tw = f_96547_.m_92895_(cat) + 10;
                if (imx >= catX && imx < catX+tw && imy >= catY && imy < catY+13) {
                    stickerTab = cat; return true;
                }
                catX += tw + 3;
            }
            // Sticker grid
            int gx = msgX + 4, gy = catY + 16;
            StickerRegistry.Sticker[] stickers = StickerRegistry.getCategories().get(stickerTab);
            if (stickers != null) {
                for (int i = 0; i < stickers.length; i++) {
                    int col = i % STICKER_COLS, row = i / STICKER_COLS;
                    int sx = gx + col * (STICKER_SZ + 4), sy = gy + row * (STICKER_SZ + 4);
                    // Rows sit at pickerY+32+row*42, and a row stops the loop once its bottom
                    // passes pickerY+146. Row 1 ends at +154 - 38... that is, row 1 ends at
                    // 32+42+38 = 112 and row 2 would end at 154, so only rows 0 and 1 (at most 12
                    // stickers) are reachable. The draw loop applies the same limit.
                    if (sy + STICKER_SZ > pickerY + pickerH - 2) break;
                    if (imx >= sx && imx < sx+STICKER_SZ && imy >= sy && imy < sy+STICKER_SZ) {
                        sendSticker(stickers[i]);
                        showStickers = false;
                        return true;
                    }
                }
            }
            // Close picker on click outside
            boolean insidePicker = imx >= msgX && imx < msgX+MSG_W && imy >= pickerY && imy < pickerY+pickerH;
            if (!insidePicker) showStickers = false;
            // Any click while the picker is open is consumed, even one that closes it, so it never
            // also selects a message or focuses the input.
            return true;
        }

        // Reaction bar click
        if (selectedMsg >= 0) {
            List<ChatMessagePacket> rm = ClientChatCache.getMessages();
            // Sticker messages get no reaction bar, matching drawBubble. The index is also
            // bounds-checked because the message list can shrink while a selection is held.
            if (selectedMsg < rm.size() && rm.get(selectedMsg).getType() != 1) {
                ChatMessagePacket sm = rm.get(selectedMsg);
                String myN = f_96541_.f_91074_ != null ? f_96541_.f_91074_.m_7755_().getString() : "";
                boolean smMine = sm.getSender().equals(myN);
                // Rebuilds drawBubble's bubble width (text width + 16, capped at MSG_W - 90 = 220)
                // and its side alignment so that barX matches the drawn bar.
                int sbW = Math.min(MSG_W - 90, f_96547_.m_92895_(sm.getContent()) + 16);
                int barX = smMine ? msgX + MSG_W - sbW - 8 : msgX + 8;
                int barY = getMessageY(selectedMsg) - 16;
                for (int r = 0; r < REACTIONS.length; r++) {
                    int rx = barX + 2 + r * 22;
                    // Each reaction cell is 20 pixels wide on a 22-pixel pitch. The last test
                    // rejects parts of the bar below the message area, where the chat area's clip
                    // keeps it from being drawn.
                    if (imx >= rx && imx < rx + 20 && imy >= barY && imy < barY + 14 && imy < msgY + msgAreaH) {
                        // merge with Integer::sum starts a new reaction at 1 and adds 1 on every
                        // later click, so repeated clicks keep counting.
                        msgReactions.computeIfAbsent(selectedMsg, k -> new java.util.HashMap<>())
                            .merge(r, 1, Integer::sum);
                        selectedMsg = -1;
                        playSound(1.3f);
                        return true;
                    }
                }
            }
        }

        // Message selection
        List<ChatMessagePacket> msgs = ClientChatCache.getMessages();
        int areaBottom = msgY + msgAreaH;
        // Walks from the newest message upward exactly as drawChatArea does. It starts from the
        // area bottom plus the scroll lift and stops once the running top passes msgY.
        int y = areaBottom + scrollOffset();
        for (int i = msgs.size() - 1; i >= 0 && y > msgY; i--) {
            int bubbleHt = bubbleH(msgs.get(i));
            y -= bubbleHt + 4;
            if (imx >= msgX && imx < msgX + MSG_W && imy >= y && imy < y + bubbleHt && imy < areaBottom) {
                // A second click on the selected bubble clears the selection.
                selectedMsg = (selectedMsg == i) ? -1 : i; return true;
            }
        }

        // Click on input bar
        int inputBarY = msgY + msgAreaH + 2;
        // 256 equals drawInputBar's field width (MSG_W - 54), and this assignment unfocuses the
        // input on any click that gets this far outside it.
        inputFocused = imx >= msgX+4 && imx < msgX+4+256 && imy >= inputBarY && imy < inputBarY+INPUT_H;

        // Sticker button click
        int stickerBtnX = msgX + MSG_W - 50, stickerBtnY = inputBarY;
        // The sticker toggle (at MSG_W - 50) and the send button (at MSG_W - 26) are each 22
        // pixels wide and follow the input field in the same row.
        if (imx >= stickerBtnX && imx < stickerBtnX+22 && imy >= stickerBtnY && imy < stickerBtnY+INPUT_H) {
            showStickers = !showStickers; return true;
        }
        // Send button click
        int sendBtnX = msgX + MSG_W - 26, sendBtnY = inputBarY;
        if (imx >= sendBtnX && imx < sendBtnX+22 && imy >= sendBtnY && imy < sendBtnY+INPUT_H) {
            sendText(); return true;
        }

        return false;
    }

    /**
     * Returns the top y of bubble idx by the same bottom-up walk the renderer uses, including the
     * scroll lift.
     */
    private int getMessageY(int idx) {
        List<ChatMessagePacket> msgs = ClientChatCache.getMessages();
        int y = msgY + msgAreaH + scrollOffset();
        for (int i = msgs.size()-1; i >= 0; i--) {
            int bh = bubbleH(msgs.get(i));
            y -= bh + 4;
            if (i == idx) return y;
        }
        // For an index not in the list, the result is the top of the oldest bubble minus one more
        // gap.
        return y;
    }

    /**
     * How far msgScroll lifts the history, in pixels: 10 a line, and never past the point where the
     * oldest message's top reaches the top of the area.
     */
    private int scrollOffset() {
        // Each bubble counts with its 4-pixel gap. For example, bubbles totalling 500 pixels in a
        // 230-pixel area cap the lift at 270, so msgScroll 40 lifts 270 pixels rather than 400.
        int total = 0;
        for (ChatMessagePacket m : ClientChatCache.getMessages()) total += bubbleH(m) + 4;
        return Math.min(msgScroll * 10, Math.max(0, total - msgAreaH));
    }

    /**
     * Blank or whitespace-only input is not sent. Otherwise the trimmed text goes out as type 0,
     * the field is cleared and the view snaps back to the newest message.
     */
    private void sendText() {
        if (inputText.trim().isEmpty()) return;
        NetworkHandler.CHANNEL.sendToServer(new ChatMessagePacket(0, inputText.trim()));
        inputText = "";
        msgScroll = 0;
        playSound(1.0f);
    }

    /**
     * Sends the sticker's id as the content of a type 1 packet. bubbleH, drawBubble and
     * drawStickerArt read that id back from received messages.
     */
    private void sendSticker(StickerRegistry.Sticker s) {
        NetworkHandler.CHANNEL.sendToServer(new ChatMessagePacket(1, s.id()));
        msgScroll = 0;
        playSound(1.2f);
    }

    /**
     * Does nothing while f_96541_.f_91074_ is null. Volume is fixed at 0.3. Callers choose the
     * pitch: 1.0 for text, 1.2 for stickers and courier orders, 1.3 for reactions, 0.9 for Back
     * and 0.6 for an unaffordable order.
     */
    private void playSound(float pitch) {
        if (f_96541_.f_91074_ != null)
            f_96541_.f_91073_.m_7785_(f_96541_.f_91074_.m_20185_(), f_96541_.f_91074_.m_20186_(),
                f_96541_.f_91074_.m_20189_(), SoundEvents.f_12490_.get(),
                net.minecraft.sounds.SoundSource.MASTER, 0.3f, pitch, false);
    }

    // ── RENDER ────────────────────────────────────────────────────────────────

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float partial) {
        // Recomputes the origin each frame before anything is placed, so drawing follows the
        // current f_96543_ and f_96544_.
        wx = (this.f_96543_ - WIN_W) / 2;
        wy = (this.f_96544_ - WIN_H) / 2;
        msgX = wx + SIDEBAR_W;
        msgY = wy + HDR_H;

        // Backdrop
        g.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0x99000000);

        // The frame grows with an eased size. At openAnim 0.5, easeOut gives 0.875, so the frame
        // is 367 by 253 pixels and stays centered on the final window.
        float anim = easeOut(openAnim);
        int w = (int)(WIN_W * anim), h = (int)(WIN_H * anim);
        int fx = wx + (WIN_W-w)/2, fy = wy + (WIN_H-h)/2;

        drawFrame(g, fx, fy, w, h);
        // Only the growing frame is drawn during the first five ticks. The sidebar and the active
        // panel join from the halfway point.
        if (openAnim < 0.5f) return;

        drawSidebar(g, mx, my);

        // Content switch
        if (activeTab == 0) {
            if (courierOpen) drawCourierChat(g, mx, my);
            else drawChatArea(g, mx, my);
        } else if (activeTab == 1) {
            drawContacts(g, mx, my);
        } else {
            drawStatusEditor(g, mx, my);
        }
    }

    // ── FRAME ─────────────────────────────────────────────────────────────────

    private void drawFrame(GuiGraphics g, int fx, int fy, int w, int h) {
        // Glow
        for (int i = 9; i > 0; i--) {
            // Nine nested layers around the frame. Alpha rises from 6 on the outermost (i = 9) to
            // 54 on the innermost (i = 1), so the overlap brightens toward the edge.
            int a = 6*(10-i);
            g.m_280509_(fx-i, fy-i, fx+w+i, fy+h+i, (a<<24)|0x22DDFF);
        }
        // Shadow
        g.m_280509_(fx+5, fy+6, fx+w+5, fy+h+6, 0x55000000);
        // Main bg
        g.m_280509_(fx, fy, fx+w, fy+h, 0xFF08101A);
        // One m_280509_ call per pixel row across the header, with the color interpolated by
        // lerpColor from top to bottom.
        for (int row = 0; row < HDR_H; row++) {
            float ft = (float)row/HDR_H;
            g.m_280509_(fx, fy+row, fx+w, fy+row+1, lerpColor(0xFF0D2030,0xFF08101A,ft));
        }
        // Scanlines
        for (int row = 0; row < HDR_H; row += 2)
            g.m_280509_(fx, fy+row, fx+w, fy+row+1, 0x05FFFFFF);
        // Border glow
        float p = (float)(Math.sin(t*0.07)*0.5+0.5);
        // p swings between 0 and 1 with the clock, so the top border and the corner marks pulse
        // together.
        int bc = lerpColor(0xFF0E88AA, 0xFF33CCEE, p);
        g.m_280509_(fx, fy, fx+w, fy+2, bc);
        g.m_280509_(fx, fy+h-2, fx+w, fy+h, 0xFF0A3344);
        g.m_280509_(fx, fy, fx+2, fy+h, 0xFF0E88AA);
        g.m_280509_(fx+w-2, fy, fx+w, fy+h, 0xFF0E88AA);
        g.m_280509_(fx+2, fy+2, fx+w-2, fy+3, 0x18FFFFFF);
        // Corners
        int cs = 14, pc = lerpColor(0xFF0A5566, bc, p);
        // The flip flags mirror each mark so its arms point inward from every corner.
        drawCorner(g, fx+2,    fy+2,    cs, pc, false, false);
        drawCorner(g, fx+w-2,  fy+2,    cs, pc, true,  false);
        drawCorner(g, fx+2,    fy+h-2,  cs, pc, false, true);
        drawCorner(g, fx+w-2,  fy+h-2,  cs, pc, true,  true);

        // Header content only once fully open
        if (openAnim < 1f) return;

        // SelriLin logo
        g.m_280509_(wx+8, wy+8, wx+20, wy+20, 0xFF22AACC);
        g.m_280509_(wx+9, wy+9, wx+19, wy+19, 0xFF1A88AA);
        g.m_280509_(wx+11, wy+11, wx+17, wy+15, 0xFFFFFFFF);
        g.m_280509_(wx+11, wy+15, wx+14, wy+18, 0xFFFFFFFF);

        // Placed at wx, wy rather than fx, fy. That is safe because this part runs only at
        // openAnim 1, when the frame and the window coincide.
        g.m_280056_(f_96547_, "§b§lCHAOS MESSENGER",
            wx+24, wy+10, 0xFF55DDFF, false);

        // Online dot
        int online = f_96541_.f_91073_ != null ? f_96541_.f_91073_.m_6907_().size() : 1;
        // The count is the size of f_96541_.f_91073_.m_6907_(), or 1 when f_91073_ is null.
        String onStr = "§8● §7" + online + " online";
        // The width is measured on the text without the § codes, and the text is right-aligned 8
        // pixels inside the window edge.
        g.m_280056_(f_96547_, onStr, wx+WIN_W-f_96547_.m_92895_("● "+online+" online")-8, wy+10, 0xFF336677, false);

        // Unread badge
        int unread = ClientChatCache.getUnread();
        // Drawn only for a positive count. The badge is the digit width plus 6 pixels, and it is
        // anchored 4 pixels from the right edge.
        if (unread > 0) {
            String us = String.valueOf(unread);
            int badgeW = f_96547_.m_92895_(us)+6;
            g.m_280509_(wx+WIN_W-badgeW-4, wy+5, wx+WIN_W-4, wy+17, 0xFFCC2233);
            g.m_280509_(wx+WIN_W-badgeW-4, wy+5, wx+WIN_W-4, wy+6, 0xFFFF5566);
            g.m_280056_(f_96547_, us, wx+WIN_W-badgeW-1, wy+7, 0xFFFFFFFF, false);
        }

        // Divider
        g.m_280509_(wx, wy+HDR_H, wx+WIN_W, wy+HDR_H+1, 0xFF0D2233);
        // Sidebar right edge
        g.m_280509_(wx+SIDEBAR_W, wy+HDR_H, wx+SIDEBAR_W+1, wy+WIN_H, 0xFF0D2233);
        // Input area top line
        g.m_280509_(msgX, wy+WIN_H-INPUT_H-4, msgX+MSG_W, wy+WIN_H-INPUT_H-3, 0xFF0D2233);
    }

    /**
     * Draws two arms s pixels long and 2 thick, plus a 4-pixel block blended halfway to white. dx
     * and dy are -1 when flipped, so the arms extend left or up from (x, y).
     */
    private void drawCorner(GuiGraphics g, int x, int y, int s, int c, boolean flipX, boolean flipY) {
        int dx = flipX ? -1 : 1, dy = flipY ? -1 : 1;
        g.m_280509_(x, y, x+dx*s, y+dy*2, c);
        g.m_280509_(x, y, x+dx*2, y+dy*s, c);
        g.m_280509_(x, y, x+dx*4, y+dy*4, lerpColor(c, 0xFFFFFFFF, 0.5f));
    }

    // ── SIDEBAR ───────────────────────────────────────────────────────────────

    private void drawSidebar(GuiGraphics g, int mx, int my) {
        // Sidebar bg gradient
        for (int row = HDR_H; row < WIN_H; row++) {
            // One call per row from the header down to the window bottom, with the fraction
            // running from 0 to just under 1.
            float ft = (row-HDR_H)/(float)(WIN_H-HDR_H);
            g.m_280509_(wx, wy+row, wx+SIDEBAR_W, wy+row+1,
                lerpColor(0xFF0A1820, 0xFF06101A, ft));
        }

        // My profile card at top of sidebar
        drawMyCard(g);

        // Tabs just below the profile card
        int tabY = wy + HDR_H + 56;
        // Each label pairs by position with the accent in accs and with activeTab 0, 1 and 2.
        String[] labels = {"💬 Chat","👤 Contacts","✏ Status"};
        int[] accs = {0xFF22AACC, 0xFF44CC88, 0xFFCC8833};
        for (int i = 0; i < 3; i++) {
            int by = tabY + i * 26, bw = SIDEBAR_W, bh = 24;
            boolean sel = i == activeTab;
            boolean hov = mx>=wx && mx<wx+bw && my>=by && my<by+bh;

            for (int row = 0; row < bh; row++) {
                float ft = (float)row/bh;
                g.m_280509_(wx, by+row, wx+bw, by+row+1,
                    sel ? lerpColor((accs[i]&0x22FFFFFF)|0x22000000, 0xFF000000, ft)
                        : hov ? 0x0AFFFFFF : 0x00000000);
            }
            if (sel) {
                g.m_280509_(wx, by, wx+3, by+bh, accs[i]);
                // Three overlapping strips 3, 2 and 1 pixels wide with alpha 12, 24 and 36 make a
                // soft glow beside the accent bar.
                for (int gi = 3; gi > 0; gi--)
                    g.m_280509_(wx+3, by, wx+3+gi, by+bh, (12*(4-gi)<<24)|(accs[i]&0x00FFFFFF));
            }
            // Bottom border
            g.m_280509_(wx+4, by+bh-1, wx+bw-4, by+bh, 0xFF0D2233);

            // Unselected labels keep only printable ASCII (space to tilde) and are trimmed, so "💬
            // Chat" shows as "Chat".
            g.m_280056_(f_96547_, sel ? "§f"+labels[i] : "§8"+labels[i].replaceAll("[^ -~]+","").trim(),
                wx+(sel?10:8), by+7, sel ? 0xFFFFFFFF : 0xFF446677, false);

            // Unread badge for chat tab
            if (i == 0) {
                // Same unread count as the header badge, drawn inside the Chat tab.
                int unr = ClientChatCache.getUnread();
                if (unr > 0) {
                    String us = String.valueOf(unr);
                    int badgeW = f_96547_.m_92895_(us)+6;
                    int badgeX = wx + bw - badgeW - 4, badgeY = by + 6;
                    g.m_280509_(badgeX, badgeY, badgeX+badgeW, badgeY+11, 0xFFCC2233);
                    g.m_280056_(f_96547_, us, badgeX+3, badgeY+2, 0xFFFFFFFF, false);
                }
            }
            // Online count for Contacts tab
            if (i == 1) {
                // The list size minus one is floored at 0, and the badge appears only when the
                // result is positive.
                int cnt = f_96541_.f_91073_ != null ? Math.max(0, f_96541_.f_91073_.m_6907_().size()-1) : 0;
                if (cnt > 0) {
                    String countStr = String.valueOf(cnt);
                    int cw = f_96547_.m_92895_(countStr)+6;
                    int cbx = wx+bw-cw-4, cby = by+6;
                    g.m_280509_(cbx, cby, cbx+cw, cby+11, 0xFF224466);
                    g.m_280056_(f_96547_, countStr, cbx+3, cby+2, 0xFF55AADD, false);
                }
            }
        }
    }

    private void drawMyCard(GuiGraphics g) {
        // cardW works out to 102 pixels. The name limit below subtracts the 28 pixels taken by the
        // avatar and its gap.
        int cardX = wx+4, cardY = wy+HDR_H+4, cardW = SIDEBAR_W-8, cardH = 50;
        // Card bg
        for (int row = 0; row < cardH; row++) {
            float ft = (float)row/cardH;
            g.m_280509_(cardX, cardY+row, cardX+cardW, cardY+row+1,
                lerpColor(0xFF0F1E2E, 0xFF0A1520, ft));
        }
        // Accent top line
        g.m_280509_(cardX, cardY, cardX+cardW, cardY+1, (myColor&0x66FFFFFF)|0x66000000);
        // Left accent stripe
        g.m_280509_(cardX, cardY, cardX+1, cardY+cardH, (myColor&0x44FFFFFF)|0x44000000);

        // Avatar
        int avX = cardX+4, avY = cardY+6, avS = 20;
        if (f_96541_.f_91074_ != null) {
            net.minecraft.resources.ResourceLocation skin = f_96541_.m_91109_()
                .m_240306_(f_96541_.f_91074_.m_36316_());
            // The two calls differ only in the source offset, 8,8 and then 40,8, so the second is
            // drawn over the first in the same 20-pixel box.
            g.m_280411_(skin, avX, avY, avS, avS, 8, 8, 8, 8, 64, 64);
            g.m_280411_(skin, avX, avY, avS, avS, 40, 8, 8, 8, 64, 64);
        } else {
            g.m_280509_(avX, avY, avX+avS, avY+avS, myColor);
        }
        // Avatar border with status dot
        for (int i = 2; i > 0; i--)
            g.m_280509_(avX+avS-4-i, avY+avS-4-i, avX+avS+i, avY+avS+i,
                (10*(3-i)<<24)|0x44FF44);
        g.m_280509_(avX+avS-4, avY+avS-4, avX+avS, avY+avS, 0xFF44FF44);

        // Name & status
        String name = f_96541_.f_91074_ != null ? f_96541_.f_91074_.m_7755_().getString() : "You";
        // A name wider than 74 pixels is cut to the prefix m_92834_ returns for 70 pixels, and
        // ".." is appended.
        if (f_96547_.m_92895_(name) > cardW-28) name = f_96547_.m_92834_(name, cardW-32)+"..";
        g.m_280056_(f_96547_, "§f"+name, avX+avS+4, cardY+10, myColor, false);
        // Truncated status
        String status = myStatus.length()>14 ? myStatus.substring(0,13)+".." : myStatus;
        // The status was cut to 13 characters plus ".." once longer than 14. The default "Playing
        // SelriLin 🎲" shows as "Playing Selri..".
        g.m_280056_(f_96547_, "§8"+status, avX+avS+4, cardY+21, 0xFF336688, false);
        // Color swatch
        g.m_280509_(avX+avS+4, cardY+32, avX+avS+14, cardY+40, myColor);
        g.m_280509_(avX+avS+4, cardY+32, avX+avS+14, cardY+33, lerpColor(myColor, 0xFFFFFFFF, 0.5f));
    }

    // ── CONTACTS ──────────────────────────────────────────────────────────────

    private void drawContacts(GuiGraphics g, int mx, int my) {
        // The panel is stacked from the top: an 18-pixel header, the courier row, then other
        // players in 39-pixel steps, with a fixed card for the local player at the bottom.
        int x = msgX+4, y = msgY+8, w = MSG_W-8;

        // Section header
        g.m_280509_(x, y, x+w, y+14, 0x0AFFFFFF);
        g.m_280509_(x, y, x+w, y+1, 0xFF0D2233);
        g.m_280056_(f_96547_, "§8ONLINE PLAYERS", x+4, y+3, 0xFF336677, false);
        y += 18;

        // Courier — pinned contact
        drawCourierRow(g, mx, my);
        // The header leaves y at msgY+26, which is cRowY(). The courier row's 36 pixels plus a
        // 3-pixel gap make the 39.
        y += 39;

        String myName = f_96541_.f_91074_ != null ? f_96541_.f_91074_.m_7755_().getString() : "";
        boolean anyOther = false;

        // The first pass only finds out whether anyone other than the local player (matched by
        // display name) is listed.
        if (f_96541_.f_91073_ != null) {
            for (var pl : f_96541_.f_91073_.m_6907_()) {
                String pname = pl.m_7755_().getString();
                if (pname.equals(myName)) continue;
                anyOther = true;
            }
        }

        if (!anyOther) {
            g.m_280137_(f_96547_, "§8No other players online", msgX + MSG_W/2, y+14, 0xFF334455);
            // Returns only when f_91073_ is null, because the loop below would dereference it.
            // With an empty list, the loop runs zero times and the bottom card is still drawn.
            if (f_96541_.f_91073_ == null) return;
        }

        // Each non-self player gets a 36-pixel row with a vertical gradient, brightened while
        // hovered.
        for (var pl : f_96541_.f_91073_.m_6907_()) {
            String pname = pl.m_7755_().getString();
            boolean isMe = pname.equals(myName);
            if (isMe) continue; // Skip self

            int rowH = 36;
            boolean hov = mx>=x && mx<x+w && my>=y && my<y+rowH;

            // Row bg
            for (int row = 0; row < rowH; row++) {
                float ft = (float)row/rowH;
                int bg = hov
                    ? lerpColor(0xFF0D1C2E, 0xFF080E18, ft)
                    : lerpColor(0xFF0A1520, 0xFF080E18, ft);
                g.m_280509_(x, y+row, x+w, y+row+1, bg);
            }
            // Top border line
            g.m_280509_(x, y, x+w, y+1, hov ? 0xFF1D4466 : 0xFF0D2233);

            // Avatar
            int avX = x+4, avY = y+6, avS = 22;
            // Any exception from the skin lookup or drawing leaves a plain block in place of the
            // avatar.
            try {
                net.minecraft.resources.ResourceLocation skin = f_96541_.m_91109_()
                    .m_240306_(pl.m_36316_());
                g.m_280411_(skin, avX, avY, avS, avS, 8, 8, 8, 8, 64, 64);
                g.m_280411_(skin, avX, avY, avS, avS, 40, 8, 8, 8, 64, 64);
            } catch (Exception e) {
                g.m_280509_(avX, avY, avX+avS, avY+avS, 0xFF225577);
            }
            // Status dot
            g.m_280509_(avX+avS-4, avY+avS-4, avX+avS, avY+avS, 0xFF44FF44);

            // Name
            String displayName = pname.length() > 16 ? pname.substring(0,15)+".." : pname;
            // Names longer than 16 characters keep their first 15 plus "..".
            g.m_280056_(f_96547_, "§f"+displayName, avX+avS+6, y+8, 0xFFCCDDEE, false);
            // Subtitle
            g.m_280056_(f_96547_, "§8Playing §7SelriLin", avX+avS+6, y+19, 0xFF336688, false);
            // Click to mention hint
            if (hov) {
                String hint = "click chat to mention";
                g.m_280056_(f_96547_, "§8"+hint, x+w-f_96547_.m_92895_(hint)-4, y+13, 0xFF335566, false);
            }
            // Separator
            g.m_280509_(x, y+rowH-1, x+w, y+rowH, 0x08FFFFFF);

            y += rowH+3;
            // The list stops once the next row would start within 10 pixels of the area bottom.
            if (y > msgY + msgAreaH - 10) break;
        }

        // "You" card at bottom
        y = msgY + msgAreaH - 40;
        // Pinned at msgY+190, 40 pixels above the area bottom, whatever the list length.
        g.m_280509_(x, y, x+w, y+36, 0xFF0A1520);
        g.m_280509_(x, y, x+w, y+1, 0x6622AACC);
        g.m_280509_(x, y, x+2, y+36, myColor);
        if (f_96541_.f_91074_ != null) {
            net.minecraft.resources.ResourceLocation skin = f_96541_.m_91109_()
                .m_240306_(f_96541_.f_91074_.m_36316_());
            g.m_280411_(skin, x+6, y+6, 22, 22, 8, 8, 8, 8, 64, 64);
            g.m_280411_(skin, x+6, y+6, 22, 22, 40, 8, 8, 8, 64, 64);
        }
        g.m_280056_(f_96547_, "§b"+myName+" §8(You)", x+32, y+8, myColor, false);
        g.m_280056_(f_96547_, "§8"+myStatus, x+32, y+20, 0xFF336688, false);
    }

    // ── THE COURIER ROW (pinned in Contacts) ──────────────────────────────────

    /** Pinned contact row for the courier. */
    private void drawCourierRow(GuiGraphics g, int mx, int my) {
        // Position and size come from the cRow helpers that m_6375_ also tests, so the drawn row
        // and its click target stay aligned.
        int x = cRowX(), y = cRowY(), w = cRowW();
        int rowH = 36;
        boolean hov = inRect(mx, my, x, y, w, rowH);
        // Warm pulse for the accent stripe and online dot
        float pulse = (float)(Math.sin(t*0.12)*0.5+0.5);

        // The hovered and idle gradients share the bottom color and differ only at the top.
        for (int row = 0; row < rowH; row++) {
            int bg = hov
                ? lerpColor(0xFF2A0C0C, 0xFF0E0404, (float)row/rowH)
                : lerpColor(0xFF1C0808, 0xFF0E0404, (float)row/rowH);
            g.m_280509_(x, y+row, x+w, y+row+1, bg);
        }
        g.m_280509_(x, y, x+w, y+1, hov ? 0xFFFF4422 : 0xFF882211);
        g.m_280509_(x, y, x+2, y+rowH, lerpColor(0xFFAA2211, 0xFFFF5533, pulse));

        // Avatar — his skin
        g.m_280411_(COURIER_SKIN, x+6, y+7, 22, 22, 8, 8, 8, 8, 64, 64);
        g.m_280411_(COURIER_SKIN, x+6, y+7, 22, 22, 40, 8, 8, 8, 64, 64);
        // Online dot
        g.m_280509_(x+24, y+25, x+28, y+29, lerpColor(0xFFAA1100, 0xFFFF5522, pulse));

        // Both text lines come from keys resolved through Component.m_237115_.
        g.m_280056_(f_96547_, "§c☠ §f" + Component.m_237115_("entity.selrilin.courier").getString(),
            x+34, y+8, 0xFFFFFFFF, false);
        g.m_280056_(f_96547_, Component.m_237115_("courier.chat.subtitle").getString(),
            x+34, y+20, 0xFF994433, false);

        if (hov) {
            String hint = Component.m_237115_("courier.chat.open").getString();
            g.m_280056_(f_96547_, "§8"+hint, x+w-f_96547_.m_92895_(hint)-6, y+14, 0xFF553322, false);
        }
        g.m_280509_(x, y+rowH-1, x+w, y+rowH, 0x10FF4422);
    }

    /** Everything inside the message panel when the courier chat is active. */
    private void drawCourierChat(GuiGraphics g, int mx, int my) {
        // The panel height adds the input bar (230 + 26 + 2 = 258), so the courier menu covers the
        // chat input as well.
        int x0 = msgX, y0 = msgY, w = MSG_W, h = msgAreaH + INPUT_H + 2;

        // A warm gradient over the whole panel
        float pulse = (float)(Math.sin(t*0.10)*0.5+0.5);
        for (int row = 0; row < h; row++) {
            g.m_280509_(x0, y0+row, x0+w, y0+row+1,
                lerpColor(0xFF1C0808, 0xFF0A0408, (float)row/h));
        }
        // Drifting ember particles
        for (int i = 0; i < 26; i++) {
            // Each ember's x is fixed by its index modulo 298, and y climbs at 0.25 to 0.73 pixels
            // per tick, wrapping every 250 pixels. Ember 0, for example, sits 19 pixels in and
            // rises 0.25 per tick.
            int sx = x0 + 6 + ((i * 61 + 13) % (w - 12));
            int sy = y0 + h - 4 - (int)((t * (0.25f + (i % 5) * 0.12f) + i * 23) % (h - 8));
            float fl = (float)(Math.sin(t*0.2 + i*1.9)*0.5+0.5);
            g.m_280509_(sx, sy, sx+1, sy+1, ((int)(60 + fl*150))<<24 | 0xFF7722);
        }

        // Header with a back button and the wallet
        g.m_280509_(x0, y0, x0+w, y0+30, 0xFF240A0A);
        g.m_280509_(x0, y0+30, x0+w, y0+31, lerpColor(0xFF661A10, 0xFFCC3A1A, pulse));

        boolean backHov = inRect(mx, my, cBackX(), cBackY(), 46, 16);
        g.m_280509_(cBackX(), cBackY(), cBackX()+46, cBackY()+16,
            backHov ? 0xFF3A1210 : 0xFF2A0C0C);
        g.m_280509_(cBackX(), cBackY(), cBackX()+46, cBackY()+1,
            backHov ? 0xFFFF5533 : 0xFF772211);
        g.m_280137_(f_96547_, backHov ? "§f◀ Back" : "§7◀ Back",
            cBackX()+23, cBackY()+4, 0xFFFFFFFF);

        int avX = x0+58, avY = y0+4;
        g.m_280411_(COURIER_SKIN, avX, avY, 22, 22, 8, 8, 8, 8, 64, 64);
        g.m_280411_(COURIER_SKIN, avX, avY, 22, 22, 40, 8, 8, 8, 64, 64);
        g.m_280056_(f_96547_, "§c§l" + Component.m_237115_("entity.selrilin.courier").getString(),
            avX+28, avY+3, 0xFFFF5533, false);
        g.m_280056_(f_96547_, Component.m_237115_("courier.chat.status").getString(),
            avX+28, avY+14, 0xFF994433, false);

        // This cached luck total is the single value used both for the wallet here and for greying
        // out unaffordable cards.
        int luck = ClientLuckCache.getTotalLuck();
        // %,d groups digits with the default locale's separator, for example 12345 as "12,345" in
        // an English locale.
        String lk = "✦ " + String.format("%,d", luck);
        int lw = f_96547_.m_92895_(lk)+14, lx = x0+w-lw-6, ly = y0+7;
        g.m_280509_(lx, ly, lx+lw, ly+16, 0xFF1A0E08);
        g.m_280509_(lx, ly, lx+lw, ly+1, 0xFFFFD866);
        g.m_280056_(f_96547_, lk, lx+7, ly+4, 0xFFFFD866, false);

        // The conversation
        drawCourierLog(g, x0+8, y0+36, w-16, 84);

        // Divider, then the quick menu
        g.m_280509_(x0+8, y0+124, x0+w-8, y0+125, 0xFF3A1410);
        g.m_280056_(f_96547_, "§8" + Component.m_237115_("courier.chat.menu").getString(),
            x0+10, y0+128, 0xFF884422, false);

        // One card per CourierMenu constant. The card's index i is also the value courierClick
        // sends in CallCourierPacket.
        for (int i = 0; i < CourierMenu.values().length; i++) {
            drawCourierCard(g, i, mx, my, luck);
        }
    }

    /**
     * Shows as many of the newest CourierChatState.LINES as fit in h pixels, oldest of those at
     * the top. Lines are wrapped at maxW, and their bubbles sit left or right by the line's mine
     * flag.
     */
    private void drawCourierLog(GuiGraphics g, int x, int y, int w, int h) {
        List<CourierChatState.Line> lines = CourierChatState.LINES;
        // Bubbles wrap at w - 70 pixels, 224 for the 294-pixel log.
        int maxW = w - 70;

        // Bottom-anchored: find which lines still fit
        int total = 0, first = lines.size();
        // A bubble is 10 pixels per wrapped line plus 6, and 4 more are counted as the gap. With h
        // = 84 and one-line bubbles (16 + 4), tops at 0, 20, 40 and 60 fit, and a fifth would
        // reach 96, so four lines show.
        for (int i = lines.size() - 1; i >= 0; i--) {
            int bh = f_96547_.m_92923_(Component.m_237113_(lines.get(i).text), maxW).size() * 10 + 6;
            if (total + bh > h) break;
            total += bh + 4;
            first = i;
        }

        // Drawing runs downward from the top, so a short log hugs the top of its box rather than
        // the bottom.
        int cy = y;
        for (int i = first; i < lines.size(); i++) {
            CourierChatState.Line ln = lines.get(i);
            List<FormattedCharSequence> parts = f_96547_.m_92923_(Component.m_237113_(ln.text), maxW);
            int bw = 0;
            for (FormattedCharSequence p : parts) bw = Math.max(bw, f_96547_.m_92724_(p));
            bw += 12;
            int bh = parts.size() * 10 + 6;
            // The player's own lines are right-aligned to the box edge, and the courier's sit at
            // the left.
            int bx = ln.mine ? x + w - bw : x;

            g.m_280509_(bx, cy, bx+bw, cy+bh, ln.mine ? 0xFF2A1A44 : 0xFF2E0E0C);
            g.m_280509_(bx, cy, bx+2, cy+bh, ln.mine ? 0xFF8866CC : 0xFFFF4422);
            for (int k = 0; k < parts.size(); k++) {
                g.m_280649_(f_96547_, parts.get(k), bx+7, cy+4+k*10,
                    ln.mine ? 0xFFD8C8F0 : 0xFFFFC8B8, false);
            }
            cy += bh + 4;
        }
    }

    /**
     * Draws one order card at its grid cell. Affordability is judged against the luck value passed
     * in from drawCourierChat.
     */
    private void drawCourierCard(GuiGraphics g, int i, int mx, int my, int luck) {
        CourierMenu pack = CourierMenu.values()[i];
        int x = cCardX(i), y = cCardY(i);
        // Affordability is a plain comparison: a price equal to the luck total counts as
        // affordable.
        boolean afford = luck >= pack.price;
        boolean hov = inRect(mx, my, x, y, C_CARD_W, C_CARD_H);
        int accent = pack.golden ? 0xFFFFD866 : 0xFFFF5533;

        // Aura on hover
        if (hov) {
            // Four layers with alpha 10 to 40 in the card's accent, golden or red.
            for (int k = 4; k > 0; k--)
                g.m_280509_(x-k, y-k, x+C_CARD_W+k, y+C_CARD_H+k, (10*(5-k)<<24)|(accent&0x00FFFFFF));
        }
        for (int row = 0; row < C_CARD_H; row++) {
            int base = pack.golden ? 0xFF241A08 : 0xFF200A0A;
            // The factor row/C_CARD_H*0.8 stops at 0.8, so the bottom row never fully reaches the
            // dark end color.
            if (hov) base = lerpColor(base, accent, 0.14f);
            g.m_280509_(x, y+row, x+C_CARD_W, y+row+1,
                lerpColor(base, 0xFF0A0404, (float)row/C_CARD_H*0.8f));
        }
        // When not hovered, the top line's alpha byte is replaced with 0x99. For example,
        // 0xFFFF5533 becomes 0x99FF5533.
        g.m_280509_(x, y, x+C_CARD_W, y+1, hov ? accent : (accent&0x99FFFFFF)|0x99000000);
        g.m_280509_(x, y, x+3, y+C_CARD_H, accent);

        // Icon box
        g.m_280509_(x+7, y+7, x+29, y+29, 0xFF120606);
        g.m_280480_(new ItemStack(pack.icon()), x+10, y+10);
        // Unaffordable packs get a translucent dark layer over the icon, and their name and price
        // switch to grey and red.
        if (!afford) g.m_280509_(x+7, y+7, x+29, y+29, 0x77000000);

        // The name is cut to fit C_CARD_W - 40 = 104 pixels beside the icon.
        String name = f_96547_.m_92834_(
            Component.m_237115_(pack.nameKey()).getString(), C_CARD_W-40);
        g.m_280056_(f_96547_, (afford ? "§f§l" : "§7§l") + name, x+35, y+6, 0xFFFFFFFF, false);
        List<FormattedCharSequence> desc =
            f_96547_.m_92923_(Component.m_237115_(pack.descKey()), C_CARD_W-40);
        // At most two wrapped description lines are drawn, so longer text is dropped rather than
        // overflowing the 54-pixel card.
        for (int k = 0; k < Math.min(2, desc.size()); k++)
            g.m_280649_(f_96547_, desc.get(k), x+35, y+18+k*10, 0xFFB08878, false);

        g.m_280056_(f_96547_,
            (afford ? "§e✦ " : "§c✦ ") + String.format("%,d", pack.price),
            x+35, y+C_CARD_H-12, 0xFFFFFFFF, false);
    }

    /**
     * Returns true for a click on Back or on any card, and false elsewhere.
     */
    private boolean courierClick(int imx, int imy) {
        if (inRect(imx, imy, cBackX(), cBackY(), 46, 16)) {
            courierOpen = false;
            playSound(0.9f);
            return true;
        }
        int luck = ClientLuckCache.getTotalLuck();
        for (int i = 0; i < CourierMenu.values().length; i++) {
            if (!inRect(imx, imy, cCardX(i), cCardY(i), C_CARD_W, C_CARD_H)) continue;
            CourierMenu pack = CourierMenu.values()[i];
            // Checked against the client's cached luck. An affordable pick adds the player's order
            // line to the log and sends the card index.
            if (luck >= pack.price) {
                CourierChatState.addMine(Component.m_237110_("courier.chat.order",
                    Component.m_237115_(pack.nameKey()).getString(), pack.price).getString());
                NetworkHandler.CHANNEL.sendToServer(new CallCourierPacket(i));
                playSound(1.2f);
            } else {
                // The courier's reply carries the shortfall. For example, a price of 500 with 320
                // luck reports 180.
                CourierChatState.addTheirs(Component.m_237110_("courier.chat.poor",
                    pack.price - luck).getString());
                playSound(0.6f);
            }
            return true;
        }
        return false;
    }

    // ── STATUS EDITOR ─────────────────────────────────────────────────────────

    private void drawStatusEditor(GuiGraphics g, int mx, int my) {
        // Lays the editor out top to bottom and saves the field, button and palette positions into
        // stX, stW, stFieldY, stBtnY and stPalY for m_6375_. Those fields hold zero until this
        // method has run once.
        int x = msgX + 8, y = msgY + 8, w = MSG_W - 16;

        g.m_280137_(f_96547_, "§b§lMY PROFILE", msgX+MSG_W/2, y, 0xFF55DDFF);
        y += 16;

        // Avatar with large display
        int avS = 48, avX = msgX+MSG_W/2-avS/2, avY = y;
        if (f_96541_.f_91074_ != null) {
            net.minecraft.resources.ResourceLocation skin = f_96541_.m_91109_()
                .m_240306_(f_96541_.f_91074_.m_36316_());
            g.m_280411_(skin, avX, avY, avS, avS, 8, 8, 8, 8, 64, 64);
            g.m_280411_(skin, avX, avY, avS, avS, 40, 8, 8, 8, 64, 64);
        } else {
            g.m_280509_(avX, avY, avX+avS, avY+avS, myColor);
        }
        for(int i=3;i>0;i--)
            g.m_280509_(avX-i, avY-i, avX+avS+i, avY+avS+i, (8*(4-i)<<24)|(myColor&0x00FFFFFF));
        g.m_280509_(avX+avS-5, avY+avS-5, avX+avS, avY+avS, 0xFF44FF44);

        y += avS + 8;
        String name = f_96541_.f_91074_ != null ? f_96541_.f_91074_.m_7755_().getString() : "Player";
        g.m_280137_(f_96547_, "§f§l"+name, msgX+MSG_W/2, y, myColor);
        y += 14;

        // Status text (click to edit; Enter confirms)
        g.m_280056_(f_96547_, "§8STATUS", x, y, 0xFF336677, false);
        y += 10;
        // The field is 16 pixels tall, matching the onField test in m_6375_.
        int fieldH = 16;
        // Save for mouse click
        stX = x; stW = w; stFieldY = y;

        g.m_280509_(x, y, x+w, y+fieldH, 0xFF080D14);
        g.m_280509_(x, y, x+w, y+1, editingStatus==1 ? myColor : 0xFF0D2233);
        g.m_280509_(x, y, x+1, y+fieldH, editingStatus==1 ? (myColor&0x88FFFFFF)|0x88000000 : 0xFF0D2233);
        // The cursor is appended only while editing and during the visible half of the 20-tick
        // blink cycle.
        String statusDisplay = myStatus + (editingStatus==1 && (cursorBlink/10)%2==0 ? "|" : "");
        g.m_280056_(f_96547_, "§f"+statusDisplay, x+4, y+4, 0xFFCCDDEE, false);

        y += fieldH + 4;
        // Edit button
        stBtnY = y;
        // The button is the full field width and 14 pixels tall, the same box that onBtn tests.
        boolean editHov = mx>=x && mx<x+w && my>=y && my<y+14;
        g.m_280509_(x, y, x+w, y+14, editHov ? 0xFF0D2240 : 0xFF080D14);
        g.m_280509_(x, y, x+w, y+1, editHov ? myColor : 0xFF0D2233);
        g.m_280137_(f_96547_, editingStatus==1 ? "§8Press Enter to confirm" : "§8✏ Click to edit status",
            x+w/2, y+3, myColor);
        y += 20;

        // Color palette
        g.m_280056_(f_96547_, "§8ACCENT COLOR", x, y, 0xFF336677, false);
        y += 10;
        stPalY = y;
        for (int i = 0; i < PALETTE.length; i++) {
            // The same 4-column, 24-pixel grid that m_6375_ tests. The selected swatch is found by
            // exact color equality with myColor.
            int palX = x+(i%4)*24, palY = y+(i/4)*24;
            boolean selC = PALETTE[i] == myColor;
            boolean hovC = mx>=palX && mx<palX+20 && my>=palY && my<palY+20;
            if (selC) {
                for(int gi=2;gi>0;gi--)
                    g.m_280509_(palX-gi,palY-gi,palX+20+gi,palY+20+gi,(20*(3-gi)<<24)|(PALETTE[i]&0x00FFFFFF));
            }
            g.m_280509_(palX, palY, palX+20, palY+20, PALETTE[i]);
            g.m_280509_(palX, palY, palX+20, palY+1, lerpColor(PALETTE[i],0xFFFFFFFF,0.5f));
            if (selC) g.m_280509_(palX+6,palY+6,palX+14,palY+14,lerpColor(PALETTE[i],0xFFFFFFFF,0.7f));
            if (hovC && !selC) g.m_280509_(palX,palY,palX+20,palY+20,0x22FFFFFF);
        }
        // Two swatch rows take 48 pixels, and the extra 8 space the preview card below them.
        y += 56;

        // Profile preview card
        g.m_280509_(x, y, x+w, y+36, 0xFF0A1520);
        g.m_280509_(x, y, x+w, y+1, (myColor&0x66FFFFFF)|0x66000000);
        g.m_280509_(x, y, x+2, y+36, myColor);
        g.m_280056_(f_96547_, "§8PREVIEW", x+6, y+4, 0xFF336677, false);
        g.m_280056_(f_96547_, "§f"+name, x+6, y+14, myColor, false);
        // Longer statuses keep 21 characters plus "..", since the preview is wider than the
        // sidebar card.
        String prevStatus = myStatus.length()>22 ? myStatus.substring(0,21)+".." : myStatus;
        g.m_280056_(f_96547_, "§8"+prevStatus, x+6, y+25, 0xFF336688, false);
    }

    // ── CHAT AREA ─────────────────────────────────────────────────────────────

    private void drawChatArea(GuiGraphics g, int mx, int my) {
        // Local messages are told apart by comparing the sender with the local player's display
        // name, which is empty when f_96541_.f_91074_ is null.
        List<ChatMessagePacket> msgs = ClientChatCache.getMessages();
        String myName = f_96541_.f_91074_!=null ? f_96541_.f_91074_.m_7755_().getString() : "";

        // With no messages, only the welcome text and the input bar or picker are drawn.
        if (msgs.isEmpty()) {
            // Welcome state
            g.m_280509_(msgX+20, msgY+msgAreaH/2-24, msgX+MSG_W-20, msgY+msgAreaH/2+24, 0x0AFFFFFF);
            g.m_280509_(msgX+20, msgY+msgAreaH/2-24, msgX+MSG_W-20, msgY+msgAreaH/2-23, 0xFF0D2233);
            g.m_280137_(f_96547_, "§7💬", msgX+MSG_W/2, msgY+msgAreaH/2-14, 0xFF336688);
            g.m_280137_(f_96547_, "§8No messages yet", msgX+MSG_W/2, msgY+msgAreaH/2-4, 0xFF446677);
            g.m_280137_(f_96547_, "§8Press B to open, type to chat!", msgX+MSG_W/2, msgY+msgAreaH/2+6, 0xFF334455);
            // Still draw input bar
            if (showStickers) drawStickerPicker(g, mx, my);
            else drawInputBar(g, mx, my);
            return;
        }

        // Find hovered message
        hoveredMsg = -1;
        // The first pass only finds the bubble under the mouse. It must run before drawing because
        // every bubble reads hoveredMsg.
        int checkY = msgY + msgAreaH + scrollOffset();
        for (int i = msgs.size()-1; i >= 0 && checkY > msgY; i--) {
            int bh = bubbleH(msgs.get(i));
            checkY -= bh + 4;
            if (mx>=msgX && mx<msgX+MSG_W && my>=checkY && my<checkY+bh && my<msgY+msgAreaH) hoveredMsg = i;
        }

        // Draw messages
        int y = msgY + msgAreaH + scrollOffset();
        String lastDate = "";

        // Nothing of the walk is drawn below the area's bottom edge, over the input bar.
        g.m_280588_(0, 0, this.f_96543_, msgY + msgAreaH); // enableScissor
        // Drawing continues until a bubble lies wholly above the area. The 60-pixel allowance lets
        // a bubble whose top is just above msgY still draw its visible part and its reaction bar.
        for (int i = msgs.size()-1; i >= 0 && y > msgY - 60; i--) {
            ChatMessagePacket msg = msgs.get(i);
            int bh = bubbleH(msg);
            y -= bh + 4;
            // Once a bubble's bottom is above msgY, every older one is too, so the walk can stop.
            if (y+bh < msgY) break;

            boolean mine = msg.getSender().equals(myName);
            boolean hov = hoveredMsg == i;
            boolean sel = selectedMsg == i;

            drawBubble(g, msg, mine, y, bh, hov, sel, i, mx, my);
        }
        g.m_280618_(); // disableScissor

        // Date separator at top of visible area
        if (!msgs.isEmpty()) {
            // The oldest message's day on this computer's calendar: this day reads "Today", the
            // day before "Yesterday"; anything older reads "Earlier".
            LocalDate day = Instant.ofEpochMilli(msgs.get(0).getTime()).atZone(ZoneId.systemDefault()).toLocalDate();
            String dateStr = !day.isBefore(LocalDate.now()) ? "Today" : day.equals(LocalDate.now().minusDays(1)) ? "Yesterday" : "Earlier";
            int dw = f_96547_.m_92895_(dateStr)+12;
            int dx = msgX+MSG_W/2-dw/2;
            g.m_280509_(dx, msgY+4, dx+dw, msgY+14, 0xFF0C1A26);
            g.m_280509_(dx, msgY+4, dx+dw, msgY+5, 0xFF0D2233);
            g.m_280137_(f_96547_, "§8"+dateStr, msgX+MSG_W/2, msgY+6, 0xFF336677);
        }

        // Sticker picker (overlays message area)
        if (showStickers) {
            drawStickerPicker(g, mx, my);
        } else {
            drawInputBar(g, mx, my);
        }
    }

    /**
     * A sticker bubble is 52 pixels. A text bubble assumes 208 pixels per line, the same width
     * drawBubble wraps at, plus a 24-pixel sender row and padding.
     */
    private int bubbleH(ChatMessagePacket msg) {
        if (msg.getType() == 1) return STICKER_SZ + 14;
        // For example, text 450 pixels wide needs ceil(2.16) = 3 lines, so the bubble is 54
        // pixels. An empty string still counts as one line.
        int lines = Math.max(1, (int)Math.ceil(f_96547_.m_92895_(msg.getContent())/208.0));
        return lines*10+24;
    }

    /**
     * Draws one message at the y chosen by the caller: reaction bar, shadow, hover glow, gradient,
     * accent bar, then the sticker art or the text, and finally the reaction counts.
     */
    private void drawBubble(GuiGraphics g, ChatMessagePacket msg, boolean mine,
                             int y, int bh, boolean hov, boolean sel, int idx, int mx, int my) {
        boolean isSticker = msg.getType() == 1;
        int maxW = MSG_W - 90;
        // Text bubbles are text width + 16, capped at 220. Sticker bubbles are a fixed 58 pixels
        // wide.
        int bW = isSticker ? STICKER_SZ+20
            : Math.min(maxW, f_96547_.m_92895_(msg.getContent())+16);
        // Own messages hug the right edge and others the left, each 8 pixels in; m_6375_ repeats
        // this for the reaction bar.
        int bX = mine ? msgX+MSG_W-bW-8 : msgX+8;
        int ac = mine ? myColor : 0xFF22AACC;

        // Reaction quick bar (hovered or selected non-sticker)
        if ((hov || sel) && !isSticker) {
            // The bar sits 16 pixels above the bubble and is 6 * 22 + 4 = 136 pixels wide, on the
            // cell grid that m_6375_ tests.
            int barX = bX, barY = y-16;
            g.m_280509_(barX, barY, barX+REACTIONS.length*22+4, barY+14, 0xFF0A1520);
            g.m_280509_(barX, barY, barX+REACTIONS.length*22+4, barY+1, 0xFF0D2233);
            for (int r = 0; r < REACTIONS.length; r++) {
                int rx = barX+2+r*22;
                boolean rHov = mx>=rx && mx<rx+20 && my>=barY && my<barY+14;
                if (rHov) g.m_280509_(rx, barY, rx+20, barY+14, 0x22FFFFFF);
                g.m_280056_(f_96547_, REACTIONS[r], rx+2, barY+2, 0xFFFFFFFF, false);
            }
        }

        // Bubble shadow
        g.m_280509_(bX+3, y+3, bX+bW+3, y+bh+3, 0x33000000);

        // Glow on hover
        if (hov) {
            // Three nested layers in the bubble's accent, with alpha 8, 16 and 24 from outside in.
            for (int i = 3; i > 0; i--)
                g.m_280509_(bX-i, y-i, bX+bW+i, y+bh+i, (8*(4-i)<<24)|(ac&0x00FFFFFF));
        }

        // Bubble bg gradient
        for (int row = 0; row < bh; row++) {
            // The gradient runs top to bottom over the exact bubble height, one call per row.
            float ft = (float)row/bh;
            int bg = mine ? lerpColor(0xFF0D2240, 0xFF091630, ft)
                         : lerpColor(0xFF0D1C2E, 0xFF091425, ft);
            g.m_280509_(bX, y+row, bX+bW, y+row+1, bg);
        }

        // Left/right accent bar
        int barW = 3;
        // The accent bar goes on the outer side, right for own messages and left for others. Its
        // alpha byte is replaced with 0x88.
        if (mine) {
            g.m_280509_(bX+bW-barW, y, bX+bW, y+bh, (ac&0x88FFFFFF)|0x88000000);
            g.m_280509_(bX, y, bX+bW, y+1, ac);
        } else {
            g.m_280509_(bX, y, bX+barW, y+bh, (ac&0x88FFFFFF)|0x88000000);
            g.m_280509_(bX, y, bX+bW, y+1, ac);
        }
        // Top highlight
        g.m_280509_(bX+1, y+1, bX+bW-1, y+2, 0x14FFFFFF);

        if (isSticker) {
            // A sticker id the registry does not return leaves only the empty bubble.
            StickerRegistry.Sticker s = StickerRegistry.get(msg.getContent());
            if (s != null) {
                drawStickerArt(g, bX+4, y+4, STICKER_SZ, s.id(), s.color());
                // Name label beside the sticker
                g.m_280056_(f_96547_, "§8"+s.name(), bX+STICKER_SZ+6, y+bh/2-4, s.color(), false);
            }
        } else {
            // Text content
            long secsAgo = (System.currentTimeMillis()-msg.getTime())/1000;
            // Elapsed time uses integer division: 45 s shows "just now", 150 s "2m ago", 7300 s
            // "2h ago".
            String tStr = secsAgo<60 ? "just now" : secsAgo<3600 ? secsAgo/60+"m ago" : secsAgo/3600+"h ago";

            // Sender + time row
            String sender = mine ? "§7You" : "§b"+msg.getSender();
            // Right-aligned for own messages, measured on the plain name without its § code.
            g.m_280056_(f_96547_, sender, mine?bX+bW-f_96547_.m_92895_(mine?"You":msg.getSender())-4:bX+4, y+4, ac, false);
            g.m_280056_(f_96547_, "§8"+tStr, mine?bX+4:bX+bW-f_96547_.m_92895_(tStr)-4, y+4, 0xFF2A4455, false);

            // Content
            int textY = y+14;
            int textX = bX+6;
            String rem = msg.getContent();
            // Each pass takes the prefix that fits 208 pixels, draws it and continues with the
            // rest. The loop stops when the text runs out or the next line would leave the bubble.
            while (!rem.isEmpty() && textY < y+bh-2) {
                String line = f_96547_.m_92834_(rem, maxW-12);
                g.m_280056_(f_96547_, "§f"+line, textX, textY, 0xFFCCDDEE, false);
                // stripLeading drops spaces at a break so the next line does not start with one.
                rem = rem.substring(line.length()).stripLeading();
                textY += 10;
            }
        }

        // Draw reactions below bubble
        java.util.Map<Integer,Integer> reactions = msgReactions.get(idx);
        // Chips line up left to right under the bubble, each its text width plus 8 pixels, with
        // 3-pixel gaps. Counts of zero or less are skipped.
        if (reactions != null && !reactions.isEmpty()) {
            int rx = bX, ry = y+bh+1;
            for (var e : reactions.entrySet()) {
                if (e.getValue() <= 0) continue;
                String rStr = REACTIONS[e.getKey()] + " " + e.getValue();
                int rw = f_96547_.m_92895_(rStr)+8;
                g.m_280509_(rx, ry, rx+rw, ry+12, 0xFF0C1A26);
                g.m_280509_(rx, ry, rx+rw, ry+1, (ac&0x44FFFFFF)|0x44000000);
                g.m_280056_(f_96547_, rStr, rx+4, ry+2, ac, false);
                rx += rw+3;
            }
        }
    }

    // ── INPUT BAR ─────────────────────────────────────────────────────────────

    private void drawInputBar(GuiGraphics g, int mx, int my) {
        int inputY = msgY + msgAreaH + 2;
        int inputH = INPUT_H;
        // 256 pixels, leaving room for the two 22-pixel buttons at MSG_W - 50 and MSG_W - 26.
        int inputW = MSG_W - 54;

        // Input field
        g.m_280509_(msgX+4, inputY, msgX+4+inputW, inputY+inputH, 0xFF060D14);
        g.m_280509_(msgX+4, inputY, msgX+4+inputW, inputY+1,
            inputFocused ? myColor : (myColor&0x44FFFFFF)|0x44000000);
        g.m_280509_(msgX+4, inputY, msgX+5, inputY+inputH,
            inputFocused ? (myColor&0x88FFFFFF)|0x88000000 : 0xFF0D2233);

        // The placeholder appears only when the field is empty and unfocused. A focused empty
        // field shows just the cursor.
        String disp = inputText.isEmpty() && !inputFocused ? "§8Type a message…" : "§f"+inputText;
        if (inputFocused && (cursorBlink/10)%2==0) disp += "§f|";
        g.m_280056_(f_96547_, disp, msgX+8, inputY+8, 0xFFCCDDEE, false);

        // Char count
        if (!inputText.isEmpty()) {
            // The counter is right-aligned inside the field and uses the same 200 limit as
            // m_5534_.
            String cc = inputText.length()+"/200";
            g.m_280056_(f_96547_, "§8"+cc, msgX+4+inputW-f_96547_.m_92895_(cc), inputY+inputH-8, 0xFF223344, false);
        }

        // Sticker button
        int sbX = msgX+MSG_W-50, sbY = inputY;
        boolean sbHov = mx>=sbX && mx<sbX+22 && my>=sbY && my<sbY+inputH;
        g.m_280509_(sbX, sbY, sbX+22, sbY+inputH,
            showStickers ? 0xFF0F2040 : sbHov ? 0xFF0C1828 : 0xFF060D14);
        g.m_280509_(sbX, sbY, sbX+22, sbY+1, showStickers ? myColor : (myColor&0x44FFFFFF)|0x44000000);
        g.m_280137_(f_96547_, showStickers ? "§b✿" : "§8✿", sbX+11, sbY+8, showStickers ? myColor : 0xFF225566);

        // Send button
        int sendX = msgX+MSG_W-26, sendY = inputY;
        // The send button is highlighted only for input that sendText would actually send, meaning
        // non-blank after trimming.
        boolean canSend = !inputText.trim().isEmpty();
        boolean sendHov = mx>=sendX && mx<sendX+22 && my>=sendY && my<sendY+inputH;
        g.m_280509_(sendX, sendY, sendX+22, sendY+inputH,
            canSend ? (sendHov ? 0xFF1A3A5A : 0xFF0D2240) : 0xFF060D14);
        g.m_280509_(sendX, sendY, sendX+22, sendY+1, canSend ? myColor : (myColor&0x44FFFFFF)|0x44000000);
        g.m_280137_(f_96547_, canSend ? "§b▶" : "§8▶", sendX+11, sendY+8, canSend ? myColor : 0xFF223344);
    }

    // ── STICKER PICKER ────────────────────────────────────────────────────────

    private void drawStickerPicker(GuiGraphics g, int mx, int my) {
        // Drawn over the lower part of the message area in place of the input bar, with the same
        // 148-pixel geometry that m_6375_ tests.
        int pickerH = 148, pickerY = msgY+msgAreaH-pickerH;
        int pickerX = msgX, pickerW = MSG_W;

        // Picker bg
        for (int row = 0; row < pickerH; row++) {
            float ft = (float)row/pickerH;
            g.m_280509_(pickerX, pickerY+row, pickerX+pickerW, pickerY+row+1,
                lerpColor(0xFF0A1A28, 0xFF07101A, ft));
        }
        // Border
        g.m_280509_(pickerX, pickerY, pickerX+pickerW, pickerY+1, (myColor&0x66FFFFFF)|0x66000000);
        g.m_280509_(pickerX, pickerY, pickerX+1, pickerY+pickerH, 0xFF0D2233);
        g.m_280509_(pickerX+pickerW-1, pickerY, pickerX+pickerW, pickerY+pickerH, 0xFF0D2233);

        // "STICKERS" label
        g.m_280509_(pickerX, pickerY, pickerX+pickerW, pickerY+14, 0xFF090F18);
        g.m_280056_(f_96547_, "§8STICKERS", pickerX+6, pickerY+3, 0xFF336677, false);

        // Category tabs
        int tabX = pickerX+4, tabY = pickerY+16;
        // Each tab is its label width plus 10 pixels with a 3-pixel gap, so the tab row grows with
        // the category names.
        for (String cat : StickerRegistry.getCategories().keySet()) {
            int tw = f_96547_.m_92895_(cat)+10;
            boolean sel = cat.equals(stickerTab);
            boolean hov = mx>=tabX && mx<tabX+tw && my>=tabY && my<tabY+13;
            g.m_280509_(tabX, tabY, tabX+tw, tabY+13,
                sel ? 0xFF0D2240 : hov ? 0xFF0C1828 : 0xFF080F18);
            g.m_280509_(tabX, tabY, tabX+tw, tabY+1, sel ? myColor : (myColor&0x33FFFFFF)|0x33000000);
            g.m_280056_(f_96547_, sel?"§b"+cat:"§8"+cat, tabX+5, tabY+3, sel?myColor:0xFF446677, false);
            tabX += tw+3;
        }

        // Sticker grid
        int gx = pickerX+4, gy = tabY+16;
        StickerRegistry.Sticker[] stickers = StickerRegistry.getCategories().get(stickerTab);
        // A stickerTab absent from getCategories() leaves the grid empty.
        if (stickers == null) return;

        for (int i = 0; i < stickers.length; i++) {
            int col = i % STICKER_COLS, row = i / STICKER_COLS;
            int sx = gx+col*(STICKER_SZ+4), sy = gy+row*(STICKER_SZ+4);
            // Same two-row limit as the click handler. Stickers past index 11 in a category are
            // neither drawn nor clickable.
            if (sy+STICKER_SZ > pickerY+pickerH-2) break;
            boolean hov = mx>=sx && mx<sx+STICKER_SZ && my>=sy && my<sy+STICKER_SZ;
            g.m_280509_(sx, sy, sx+STICKER_SZ, sy+STICKER_SZ, hov?0xFF0D2240:0xFF080F18);
            g.m_280509_(sx, sy, sx+STICKER_SZ, sy+1, hov?stickers[i].color():(stickers[i].color()&0x33FFFFFF)|0x33000000);
            if (hov) {
                for(int gi=2;gi>0;gi--)
                    g.m_280509_(sx-gi,sy-gi,sx+STICKER_SZ+gi,sy+STICKER_SZ+gi,
                        (12*(3-gi)<<24)|(stickers[i].color()&0x00FFFFFF));
                // Tooltip
                int nw = f_96547_.m_92895_(stickers[i].name())+8;
                // The tooltip is pulled left so it stays 4 pixels inside the picker's right edge.
                int nx = Math.min(sx, pickerX+pickerW-nw-4), ny = sy-14;
                // When there is no room above the hovered sticker, the tooltip goes below it.
                if (ny < pickerY) ny = sy+STICKER_SZ+2;
                g.m_280509_(nx, ny, nx+nw, ny+12, 0xFF0A1520);
                g.m_280509_(nx, ny, nx+nw, ny+1, stickers[i].color());
                g.m_280056_(f_96547_, "§f"+stickers[i].name(), nx+4, ny+2, stickers[i].color(), false);
            }
            // The art is inset by 1 pixel and drawn at 36 pixels so the cell's top line stays
            // visible.
            drawStickerArt(g, sx+1, sy+1, STICKER_SZ-2, stickers[i].id(), stickers[i].color());
        }
    }

    // ── PIXEL-ART STICKERS ────────────────────────────────────────────────────

    private void drawStickerArt(GuiGraphics g, int ox, int oy, int s, String id, int col) {
        // Animated sticker dispatch
        switch (id) {
            // Chooses the art by the sticker id string. Several cases read t and animate.
            case "chaos_fire"   -> drawFire(g,ox,oy,s,col);
            case "chaos_skull"  -> drawSkull(g,ox,oy,s);
            case "chaos_boom"   -> drawBoom(g,ox,oy,s,col);
            case "chaos_star"   -> drawStar(g,ox,oy,s,col);
            case "chaos_spiral" -> drawSpiral(g,ox,oy,s,col);
            case "chaos_eyes"   -> drawEyes(g,ox,oy,s,col);
            case "emo_happy"    -> face(g,ox,oy,s,col, 0);
            case "emo_cry"      -> drawCry(g,ox,oy,s,col);
            case "emo_angry"    -> drawAngry(g,ox,oy,s);
            case "emo_love"     -> drawLove(g,ox,oy,s);
            case "emo_cool"     -> drawCool(g,ox,oy,s,col);
            case "emo_shocked"  -> face(g,ox,oy,s,col, 3);
            case "mc_creeper"   -> drawCreeper(g,ox,oy,s);
            case "mc_diamond"   -> drawDiamond(g,ox,oy,s,col);
            case "mc_sword"     -> drawSword(g,ox,oy,s);
            case "mc_chest"     -> drawChest(g,ox,oy,s,col);
            case "mc_bed"       -> drawBed(g,ox,oy,s,col);
            case "mc_pickaxe"   -> drawPickaxe(g,ox,oy,s);
            case "re_gg"        -> drawTxt(g,ox,oy,s,"GG!", col);
            case "re_noob"      -> drawTxt(g,ox,oy,s,"noob",col);
            case "re_rip"       -> drawTxt(g,ox,oy,s,"RIP",0xFF888888);
            case "re_ez"        -> drawTxt(g,ox,oy,s,"ez",  col);
            case "re_poggers"   -> drawTxt(g,ox,oy,s,"Pog!",col);
            case "re_bruh"      -> drawTxt(g,ox,oy,s,"bruh",col);
            // An id with no case gets a faint square in the sticker's color, with its alpha byte
            // replaced by 0x22.
            default -> g.m_280509_(ox,oy,ox+s,oy+s,(col&0x22FFFFFF)|0x22000000);
        }
    }

    // ── Face helper (mouth variant m) ────────────────────────────────────────
    private void face(GuiGraphics g, int ox, int oy, int s, int fc, int m) {
        // Every coordinate is relative to the sticker's corner and to its center c = s/2. At s =
        // 38 the eyes sit at 12..16 and 22..26.
        int c = s/2;
        px(g,ox,oy,4,4,s-4,s-4,fc);
        px(g,ox,oy,4,4,s-4,6,lerpColor(fc,0xFFFFFFFF,0.4f));
        px(g,ox,oy,c-7,11,c-3,15,0xFF000000); px(g,ox,oy,c+3,11,c+7,15,0xFF000000);
        px(g,ox,oy,c-6,11,c-5,12,0xFFFFFFFF); px(g,ox,oy,c+4,11,c+5,12,0xFFFFFFFF);
        // Variants 0, 1 and 3 draw a mouth. Any other value, such as the 2 passed by drawAngry,
        // draws the face and eyes only.
        switch(m){
            case 0 -> { px(g,ox,oy,c-6,21,c+6,23,0xFF000000); px(g,ox,oy,c-6,19,c-4,21,0xFF000000); px(g,ox,oy,c+4,19,c+6,21,0xFF000000); }
            case 1 -> { px(g,ox,oy,c-6,23,c+6,25,0xFF000000); px(g,ox,oy,c-6,21,c-4,23,0xFF000000); px(g,ox,oy,c+4,21,c+6,23,0xFF000000); }
            case 3 -> { px(g,ox,oy,c-4,19,c+4,27,0xFF000000); px(g,ox,oy,c-2,19,c+2,21,fc); px(g,ox,oy,c-2,25,c+2,27,fc); }
        }
    }
    /**
     * Uses the mouth variant set 2 pixels lower and adds two blue streaks under the eyes.
     */
    private void drawCry(GuiGraphics g,int ox,int oy,int s,int c){face(g,ox,oy,s,c,1);int cc=s/2;px(g,ox,oy,cc-6,15,cc-4,27,0xFF99CCFF);px(g,ox,oy,cc+4,15,cc+6,27,0xFF99CCFF);}
    private void drawAngry(GuiGraphics g,int ox,int oy,int s){face(g,ox,oy,s,0xFFEE4422,2);int c=s/2;px(g,ox,oy,c-8,7,c-2,11,0xFF661100);px(g,ox,oy,c+2,7,c+8,11,0xFF661100);}
    private void drawLove(GuiGraphics g,int ox,int oy,int s){face(g,ox,oy,s,0xFFFFDDEE,0);int c=s/2;px(g,ox,oy,c-8,9,c-3,15,0xFFFF5577);px(g,ox,oy,c+3,9,c+8,15,0xFFFF5577);px(g,ox,oy,c-9,8,c-6,10,0xFFFF5577);px(g,ox,oy,c+6,8,c+9,10,0xFFFF5577);}
    private void drawCool(GuiGraphics g,int ox,int oy,int s,int c){face(g,ox,oy,s,c,0);int cc=s/2;px(g,ox,oy,cc-9,9,cc+9,16,0xFF111111);px(g,ox,oy,cc-9,9,cc+9,10,0xFF555555);px(g,ox,oy,cc-1,11,cc+1,14,0xFF000000);}
    private void drawFire(GuiGraphics g,int ox,int oy,int s,int c){int cc=s/2;px(g,ox,oy,cc-4,s-8,cc+4,s,0xFFEEAA22);px(g,ox,oy,cc-6,s-16,cc+6,s-4,0xFFFF6600);px(g,ox,oy,cc-4,s-24,cc+4,s-12,c);px(g,ox,oy,cc-2,s-30,cc+2,s-20,lerpColor(c,0xFFFFFFFF,0.5f));px(g,ox,oy,cc-8,s-10,cc-4,s-2,0xFFFF8800);px(g,ox,oy,cc+4,s-10,cc+8,s-2,0xFFFF8800);}
    private void drawSkull(GuiGraphics g,int ox,int oy,int s){int c=s/2;px(g,ox,oy,c-8,4,c+8,s-6,0xFFDDDDDD);px(g,ox,oy,c-6,4,c+6,6,0xFFEEEEEE);px(g,ox,oy,c-7,10,c-2,16,0xFF000000);px(g,ox,oy,c+2,10,c+7,16,0xFF000000);px(g,ox,oy,c-6,10,c-5,11,0xFF444444);px(g,ox,oy,c-1,16,c+1,20,0xFF000000);px(g,ox,oy,c-7,s-10,c-4,s-4,0xFFFFFFFF);px(g,ox,oy,c-2,s-10,c+2,s-4,0xFFFFFFFF);px(g,ox,oy,c+4,s-10,c+7,s-4,0xFFFFFFFF);}
    /**
     * Eight rays spaced 45 degrees apart turn 2 degrees per tick around a center block with a bold
     * "!".
     */
    private void drawBoom(GuiGraphics g,int ox,int oy,int s,int c){int cc=s/2;for(int i=0;i<8;i++){double a=Math.toRadians(i*45+t*2);int rx=(int)(cc+Math.cos(a)*(s*0.38)),ry=(int)(cc+Math.sin(a)*(s*0.38));px(g,ox,oy,Math.min(cc,rx),Math.min(cc,ry),Math.max(cc,rx)+2,Math.max(cc,ry)+2,c);}px(g,ox,oy,cc-9,cc-9,cc+9,cc+9,c);px(g,ox,oy,cc-5,cc-5,cc+5,cc+5,lerpColor(c,0xFFFFFFFF,0.6f));g.m_280137_(f_96547_,"§l!",ox+cc,oy+cc-4,0xFFFFFFFF);}
    /**
     * Six rays turn one degree per tick. Each ray fades from near opaque at the center to
     * transparent at the tip.
     */
    private void drawStar(GuiGraphics g,int ox,int oy,int s,int c){int cc=s/2;float p=(float)(Math.sin(t*0.15)*0.5+0.5);int rayColor=lerpColor(c,0xFFFFFFFF,p*0.4f);for(int i=0;i<6;i++){double a=Math.toRadians(i*60+t);for(int d=2;d<cc-2;d++){int ptX=(int)(cc+Math.cos(a)*d),ptY=(int)(cc+Math.sin(a)*d);float ft=1-(float)d/(cc-2);g.m_280509_(ox+ptX-1,oy+ptY-1,ox+ptX+1,oy+ptY+1,((int)(ft*200))<<24|(rayColor&0x00FFFFFF));}}px(g,ox,oy,cc-4,cc-4,cc+4,cc+4,c);px(g,ox,oy,cc-2,cc-2,cc+2,cc+2,lerpColor(c,0xFFFFFFFF,0.7f));}
    /**
     * Sixty dots step 30 degrees apart while the radius grows linearly, so the curve winds outward
     * and darkens toward its end.
     */
    private void drawSpiral(GuiGraphics g,int ox,int oy,int s,int c){int cc=s/2;for(int i=0;i<60;i++){double a=Math.toRadians(i*30+t*3),r=i*(cc-4)/60.0;int ptX=(int)(cc+Math.cos(a)*r),ptY=(int)(cc+Math.sin(a)*r);float ft=i/60.0f;g.m_280509_(ox+ptX,oy+ptY,ox+ptX+2,oy+ptY+2,lerpColor(c,lerpColor(c,0xFF000000,0.5f),ft));}}
    private void drawEyes(GuiGraphics g,int ox,int oy,int s,int c){int cc=s/2;px(g,ox,oy,4,cc-6,cc-2,cc+6,c);px(g,ox,oy,8,cc-2,cc-6,cc+2,0xFF000000);px(g,ox,oy,8,cc-2,cc-4,cc,0xFFFFFFFF);px(g,ox,oy,cc+2,cc-6,s-4,cc+6,c);px(g,ox,oy,cc+6,cc-2,s-8,cc+2,0xFF000000);px(g,ox,oy,cc+6,cc-2,cc+8,cc,0xFFFFFFFF);}
    private void drawCreeper(GuiGraphics g,int ox,int oy,int s){int c=s/2;px(g,ox,oy,2,2,s-2,s-2,0xFF44CC44);px(g,ox,oy,2,2,s-2,5,lerpColor(0xFF44CC44,0xFFFFFFFF,0.3f));px(g,ox,oy,6,8,12,14,0xFF000000);px(g,ox,oy,s-12,8,s-6,14,0xFF000000);px(g,ox,oy,c-4,16,c+4,20,0xFF000000);px(g,ox,oy,c-6,14,c-4,18,0xFF000000);px(g,ox,oy,c+4,14,c+6,18,0xFF000000);px(g,ox,oy,c-4,20,c-2,s-4,0xFF000000);px(g,ox,oy,c+2,20,c+4,s-4,0xFF000000);}
    private void drawDiamond(GuiGraphics g,int ox,int oy,int s,int c){int cc=s/2;px(g,ox,oy,4,cc-4,cc,2,c);px(g,ox,oy,cc,2,s-4,cc-4,lerpColor(c,0xFFFFFFFF,0.3f));px(g,ox,oy,4,cc-4,cc,s-2,lerpColor(c,0xFF000000,0.2f));px(g,ox,oy,cc,s-2,s-4,cc-4,lerpColor(c,0xFF000000,0.35f));px(g,ox,oy,cc-2,cc-4,cc+4,cc,lerpColor(c,0xFFFFFFFF,0.6f));}
    private void drawSword(GuiGraphics g,int ox,int oy,int s){for(int i=0;i<s-8;i++){int diagX=4+i,diagY=s-4-i;if(diagX>=0&&diagX<s&&diagY>=0&&diagY<s)g.m_280509_(ox+diagX,oy+diagY,ox+diagX+3,oy+diagY+3,0xFF884422);}px(g,ox,oy,s-14,2,s-2,10,0xFFCCCCCC);px(g,ox,oy,s-14,2,s-2,4,0xFFEEEEEE);px(g,ox,oy,s-8,8,s-4,16,0xFFAAAAAA);}
    private void drawChest(GuiGraphics g,int ox,int oy,int s,int c){int cc=s/2;px(g,ox,oy,2,12,s-2,s-2,c);px(g,ox,oy,2,12,s-2,14,lerpColor(c,0xFFFFFFFF,0.4f));px(g,ox,oy,2,4,s-2,13,lerpColor(c,0xFF000000,0.2f));px(g,ox,oy,2,4,s-2,6,lerpColor(c,0xFFFFFFFF,0.3f));px(g,ox,oy,cc-2,10,cc+2,14,0xFFDDCC88);px(g,ox,oy,cc-1,11,cc+1,13,0xFF000000);}
    private void drawBed(GuiGraphics g,int ox,int oy,int s,int c){px(g,ox,oy,2,s-14,s-2,s-2,0xFF884422);px(g,ox,oy,4,s-20,s-4,s-6,0xFFEEEEEE);px(g,ox,oy,6,s-24,s/2-2,s-18,c);px(g,ox,oy,6,s-24,s/2-2,s-22,lerpColor(c,0xFFFFFFFF,0.5f));px(g,ox,oy,s/2+2,s-22,s-6,s-6,lerpColor(c,0xFF000000,0.2f));g.m_280056_(f_96547_,"§7z",ox+2,oy+2,0xFF888899,false);}
    private void drawPickaxe(GuiGraphics g,int ox,int oy,int s){for(int i=0;i<s-8;i++){int diagX=4+i,diagY=s-4-i;if(diagX>=0&&diagX<s&&diagY>=0&&diagY<s)g.m_280509_(ox+diagX,oy+diagY,ox+diagX+3,oy+diagY+3,0xFF884422);}px(g,ox,oy,s-14,2,s-2,10,0xFFCCCCCC);px(g,ox,oy,s-14,2,s-2,4,0xFFEEEEEE);px(g,ox,oy,s-8,8,s-4,16,0xFFAAAAAA);}
    /**
     * The text is drawn twice, first in black offset by one pixel down and right, then in the
     * pulsing color on top.
     */
    private void drawTxt(GuiGraphics g,int ox,int oy,int s,String txt,int c){float p=(float)(Math.sin(t*0.12)*0.5+0.5);int tc=lerpColor(c,0xFFFFFFFF,p*0.3f);g.m_280509_(ox+2,oy+2,ox+s-2,oy+s-2,(c&0x22FFFFFF)|0x22000000);g.m_280137_(f_96547_,"§l"+txt,ox+s/2+1,oy+s/2-3,0xFF000000);g.m_280137_(f_96547_,"§l"+txt,ox+s/2,oy+s/2-4,tc);}
    /**
     * Offsets by the sticker corner and draws only when x2 > x1 and y2 > y1. A call with reversed
     * or equal coordinates draws nothing.
     */
    private void px(GuiGraphics g,int ox,int oy,int x1,int y1,int x2,int y2,int c){if(x2>x1&&y2>y1)g.m_280509_(ox+x1,oy+y1,ox+x2,oy+y2,c);}

    // ── COURIER MENU ──────────────────────────────────────────────────────────

    private boolean courierOpen = false;

    /**
     * Used for every courier avatar, sampled the same way as the player skins elsewhere.
     */
    private static final net.minecraft.resources.ResourceLocation COURIER_SKIN =
        new net.minecraft.resources.ResourceLocation("selrilin", "textures/entity/courier.png");

    /**
     * Two columns of 144-pixel cards with a 6-pixel gap use 294 of the 310 panel pixels.
     */
    private static final int C_CARD_W = 144;
    private static final int C_CARD_H = 54;

    /** Swap the chat out for the courier's quick menu. */
    public void openCourier() {
        // Public, so it can be called from outside the click handler. It forces the Chat tab,
        // shows the menu and clears the picker and the status edit.
        activeTab = 0;
        courierOpen = true;
        showStickers = false;
        editingStatus = 0;
        CourierChatState.closeCountdown = -1;   // cancel any pending close
        // Called on every open. Any check that keeps the greeting from repeating is inside
        // CourierChatState.
        CourierChatState.ensureGreeting();
    }

    // Courier row position in the contacts list
    private int cRowX() { return msgX + 4; }
    /**
     * 26 pixels matches the y drawContacts reaches after its header, so the pinned row sits right
     * under it.
     */
    private int cRowY() { return msgY + 26; }
    private int cRowW() { return MSG_W - 8; }

    // Back button + order grid of the courier screen
    private int cBackX() { return msgX + 6; }
    private int cBackY() { return msgY + 7; }
    /**
     * Even indexes go left and odd ones right, in rows 60 pixels apart. Index 3, for example, is
     * at (msgX+158, msgY+198).
     */
    private int cCardX(int i) { return msgX + 8 + (i % 2) * (C_CARD_W + 6); }
    private int cCardY(int i) { return msgY + 138 + (i / 2) * (C_CARD_H + 6); }

    /**
     * The right and bottom edges are excluded, so adjacent boxes never both match one point.
     */
    private static boolean inRect(int mx, int my, int x, int y, int w, int h) {
        return mx >= x && mx < x + w && my >= y && my < y + h;
    }

    /**
     * A cubic ease-out: fast at the start and slowing near 1. For example, 0.5 maps to 0.875.
     */
    private static float easeOut(float t) { return 1-(float)Math.pow(1-t,3); }
    /**
     * Interpolates red, green and blue separately. The result always has alpha 0xFF, whatever the
     * inputs' alpha. For example, halfway from 0xFF000000 to 0xFFFFFFFF gives 0xFF7F7F7F.
     */
    private static int lerpColor(int a, int b, float t) {
        int ar=(a>>16)&0xFF, ag=(a>>8)&0xFF, ab=a&0xFF;
        int br=(b>>16)&0xFF, bg=(b>>8)&0xFF, bb=b&0xFF;
        // Each channel is truncated toward zero. t is not clamped, so a t outside 0..1 would push
        // a channel past its byte into its neighbour.
        return 0xFF000000|(((int)(ar+(br-ar)*t))<<16)|(((int)(ag+(bg-ag)*t))<<8)|((int)(ab+(bb-ab)*t));
    }
}
