// Stand-in (stubs/, see README) for the game's compound tag: named integers and UUIDs.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag {
    private final Map<String, Integer> ints = new HashMap<>();
    private final Map<String, UUID> uuids = new HashMap<>();

    public int m_128451_(String key) { return ints.getOrDefault(key, 0); } // getInt

    public void m_128405_(String key, int value) { ints.put(key, value); } // putInt

    public boolean m_128403_(String key) { return uuids.containsKey(key); } // hasUUID

    public UUID m_128342_(String key) { return uuids.get(key); } // getUUID

    public void m_128362_(String key, UUID value) { uuids.put(key, value); } // putUUID
}
