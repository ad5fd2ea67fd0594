// Stand-in (stubs/, see README) for the game's entity type: its factory.
package net.minecraft.world.entity;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<ItemEntity> f_20461_ = new EntityType<>(ItemEntity::new); // ITEM
    public static final EntityType<Player> f_20532_ = new EntityType<>(null); // PLAYER
    private final EntityFactory<T> factory;

    private EntityType(EntityFactory<T> factory) { this.factory = factory; }

    public T m_20615_(Level level) { return factory == null ? null : factory.m_20721_(this, level); } // create

    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType<T> type, Level level); // create
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;

        private Builder(EntityFactory<T> factory) { this.factory = factory; }

        /**
         * The category is ignored here, unlike the game's builder.
         */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { // of
            return new Builder<>(factory);
        }

        /**
         * Width and height are dropped here, whereas the game's builder keeps them as the type's
         * size.
         */
        public Builder<T> m_20699_(float width, float height) { return this; } // sized

        public EntityType<T> m_20712_(String id) { return new EntityType<>(factory); } // build
    }
}
