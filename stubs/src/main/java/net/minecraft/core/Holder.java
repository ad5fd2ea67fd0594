// Stand-in (stubs/, see README) for the game's registry holder, which Forge makes a Supplier.
package net.minecraft.core;

import java.util.function.Supplier;

public interface Holder<T> extends Supplier<T> {}
