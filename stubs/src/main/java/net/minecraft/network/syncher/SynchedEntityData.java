// Stand-in (stubs/, see README) for the game's synched entity data: values by key; a change calls the
// entity's onSyncedDataUpdated, and the stand-in client copies a server entity's values across.
package net.minecraft.network.syncher;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private static int nextId;
    private final Entity entity;
    private final Map<EntityDataAccessor<?>, Object> values = new LinkedHashMap<>();

    public SynchedEntityData(Entity entity) { this.entity = entity; }

    public static <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) { // defineId
        return new EntityDataAccessor<>(nextId++, serializer);
    }

    public <T> void m_135372_(EntityDataAccessor<T> key, T value) { values.put(key, value); } // define

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) { return (T) values.get(key); } // get

    public <T> void m_135381_(EntityDataAccessor<T> key, T value) { // set
        if (!Objects.equals(values.put(key, value), value)) entity.m_7350_(key);
    }

    /** The stand-in's sync: takes another entity's values, as the game's data packets would. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void copyFrom(SynchedEntityData other) {
        other.values.forEach((key, value) -> m_135381_((EntityDataAccessor) key, value));
    }
}
