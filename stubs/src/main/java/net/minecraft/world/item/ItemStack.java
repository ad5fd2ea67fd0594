// Stand-in (stubs/, see README) for the game's item stack.
package net.minecraft.world.item;

public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(Items.AIR); // EMPTY
    private final Item item;

    public ItemStack(Item item) { this.item = item; }

    public Item m_41720_() { return item; } // getItem

    public boolean m_41619_() { return item == Items.AIR; } // isEmpty

    @Override
    public String toString() { return "1 " + item.id(); }
}
