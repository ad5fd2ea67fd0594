// Stand-in (stubs/, see README) for the game's inventory: the stacks a player holds.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> f_35974_ = new ArrayList<>(); // items

    public boolean m_36054_(ItemStack stack) { return f_35974_.add(stack); } // add
}
