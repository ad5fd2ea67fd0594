// Stand-in (stubs/, see README) for Forge's deferred register: entries are made and registered when the
// mod bus fires its registry's RegisterEvent.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class DeferredRegister<T> {
    private final IForgeRegistry<T> registry;
    private final String modId;
    private final List<Entry<? extends T>> entries = new ArrayList<>();

    private record Entry<I>(String name, RegistryObject<I> object, Supplier<? extends I> supplier) {}

    private DeferredRegister(IForgeRegistry<T> registry, String modId) {
        this.registry = registry;
        this.modId = modId;
    }

    public static <T> DeferredRegister<T> create(IForgeRegistry<T> registry, String modId) {
        return new DeferredRegister<>(registry, modId);
    }

    /**
     * Names are not checked, so a repeated name gets a second entry, and in
     * IForgeRegistry.register the later value replaces the earlier; Forge throws on a duplicate
     * registration.
     */
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> object = new RegistryObject<>();
        entries.add(new Entry<>(name, object, supplier));
        return object;
    }

    public void register(IEventBus bus) { bus.register(this); }

    @SubscribeEvent
    public void onRegister(RegisterEvent event) {
        if (event.registry == registry) entries.forEach(this::register);
    }

    private <I extends T> void register(Entry<I> entry) {
        I value = entry.supplier.get();
        entry.object.value = value;
        registry.register(new ResourceLocation(modId, entry.name), value);
    }
}
