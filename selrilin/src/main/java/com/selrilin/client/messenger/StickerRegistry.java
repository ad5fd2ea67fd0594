/*
 * The stickers are built once, when the class loads, into a LinkedHashMap keyed by category. Its
 * insertion order gives the tab order: Chaos, Emotes, Minecraft, Reactions. Each category holds
 * six stickers, 24 in all, and get finds one by scanning them in that order.
 */
package com.selrilin.client.messenger;

import java.util.LinkedHashMap;
import java.util.Map;

/** The stickers by category, in tab order; the ids are those MessengerScreen draws. */
public final class StickerRegistry {

    /**
     * Colours are alpha-first ints with a top byte of FF, the same layout DeliveryFx builds with
     * alpha << 24.
     */
    public record Sticker(String id, String name, int color) {
    }

    private static final Map<String, Sticker[]> CATEGORIES = new LinkedHashMap<>();

    static {
        CATEGORIES.put("Chaos", new Sticker[] {
            new Sticker("chaos_fire", "Hellfire", 0xFFFF5522), new Sticker("chaos_skull", "Doom", 0xFFDDDDDD),
            new Sticker("chaos_boom", "Boom", 0xFFFF8833), new Sticker("chaos_star", "Lucky Star", 0xFFFFDD44),
            new Sticker("chaos_spiral", "Vortex", 0xFFCC44FF), new Sticker("chaos_eyes", "Watching", 0xFFFF4466) });
        CATEGORIES.put("Emotes", new Sticker[] {
            new Sticker("emo_happy", "Happy", 0xFFFFDD44), new Sticker("emo_cry", "Cry", 0xFFFFDD44),
            new Sticker("emo_angry", "Angry", 0xFFEE4422), new Sticker("emo_love", "Love", 0xFFFF5577),
            new Sticker("emo_cool", "Cool", 0xFFFFDD44), new Sticker("emo_shocked", "Shocked", 0xFFFFDD44) });
        CATEGORIES.put("Minecraft", new Sticker[] {
            new Sticker("mc_creeper", "Creeper", 0xFF44CC44), new Sticker("mc_diamond", "Diamond", 0xFF44FFDD),
            new Sticker("mc_sword", "Sword", 0xFFCCCCCC), new Sticker("mc_chest", "Chest", 0xFFAA7733),
            new Sticker("mc_bed", "Bed", 0xFFCC3333), new Sticker("mc_pickaxe", "Pickaxe", 0xFFCCCCCC) });
        CATEGORIES.put("Reactions", new Sticker[] {
            new Sticker("re_gg", "GG", 0xFF44FF88), new Sticker("re_noob", "Noob", 0xFFFF8844),
            new Sticker("re_rip", "RIP", 0xFF888888), new Sticker("re_ez", "EZ", 0xFF44CCFF),
            new Sticker("re_poggers", "Pog", 0xFFFF44AA), new Sticker("re_bruh", "Bruh", 0xFFCC8833) });
    }

    private StickerRegistry() {
    }

    public static Map<String, Sticker[]> getCategories() {
        // Returns the map itself, not a copy, so a change to it or to an array is seen by every
        // caller.
        return CATEGORIES;
    }

    /** The sticker with that id, or null. */
    public static Sticker get(String id) {
        // This is a linear scan of all 24 stickers. If ids repeated, the first match in tab order
        // would win, and a null id matches nothing.
        for (Sticker[] category : CATEGORIES.values()) {
            for (Sticker s : category) {
                if (s.id().equals(id)) {
                    return s;
                }
            }
        }
        return null;
    }
}
