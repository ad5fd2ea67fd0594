package com.selrilin.courier;

import java.util.Locale;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

/** The courier's four packs, in card order: price in luck, golden styling, and how many foods he throws. */
public enum CourierMenu {
    SNACK(150, false, 6, Items.f_42572_), // COOKIE
    LUNCH(300, false, 10, Items.f_42406_), // BREAD
    FEAST(600, true, 16, Items.f_42436_), // GOLDEN_APPLE
    BANQUET(1200, true, 24, Items.f_42437_); // ENCHANTED_GOLDEN_APPLE

    public final int price;
    public final boolean golden;
    /** Foods thrown; the order hands it to HellCourierEntity.setDeliveryCount. */
    public final int count;
    private final Item icon;

    CourierMenu(int price, boolean golden, int count, Item icon) {
        this.price = price;
        this.golden = golden;
        this.count = count;
        this.icon = icon;
    }

    public Item icon() {
        return icon;
    }

    public String nameKey() {
        return "courier.menu." + name().toLowerCase(Locale.ROOT) + ".name";
    }

    public String descKey() {
        return "courier.menu." + name().toLowerCase(Locale.ROOT) + ".desc";
    }
}
