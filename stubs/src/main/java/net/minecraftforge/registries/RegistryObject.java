// Stand-in (stubs/, see README) for Forge's registry object: the value once its registry has fired.
package net.minecraftforge.registries;

import java.util.function.Supplier;

public class RegistryObject<T> implements Supplier<T> {
    T value;

    @Override
    public T get() {
        if (value == null) throw new NullPointerException("Registry Object not present");
        return value;
    }
}
