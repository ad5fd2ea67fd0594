// Stand-in (stubs/, see README) for the game's items that the mod names.
package net.minecraft.world.item;

public final class Items {
    private Items() {}

    public static final Item AIR = new Item("air");
    public static final Item f_42768_ = new Item("barrel"); // BARREL
    public static final Item f_42410_ = new Item("apple"); // APPLE
    public static final Item f_42406_ = new Item("bread"); // BREAD
    public static final Item f_42486_ = new Item("cooked_porkchop"); // COOKED_PORKCHOP
    public static final Item f_42436_ = new Item("golden_apple"); // GOLDEN_APPLE
    public static final Item f_42437_ = new Item("enchanted_golden_apple"); // ENCHANTED_GOLDEN_APPLE
    public static final Item f_42530_ = new Item("cooked_cod"); // COOKED_COD
    public static final Item f_42531_ = new Item("cooked_salmon"); // COOKED_SALMON
    public static final Item f_42572_ = new Item("cookie"); // COOKIE
}
