package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's EntityType: an id, a size, and the factory that makes the entity. */
public class EntityType<T extends Entity> {
    /**
     * With a null factory, create on this type throws NullPointerException, where Minecraft's
     * player type gives null.
     */
    public static final EntityType<Player> f_20532_ = Builder.<Player>m_20704_(null, MobCategory.MISC)
            .m_20699_(0.6F, 1.8F).m_20712_("player"); // PLAYER

    private final EntityFactory<T> factory;
    public final float width, height;
    public final String id;

    private EntityType(EntityFactory<T> factory, float width, float height, String id) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.id = id;
    }

    // create
    public T m_20615_(Level level) {
        return factory.create(this, level);
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width, height;

        private Builder(EntityFactory<T> factory) {
            this.factory = factory;
        }

        // of
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            // Ignores the category, which Minecraft's type keeps.
            return new Builder<>(factory);
        }

        // sized
        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        // clientTrackingRange: nothing is tracked without a network
        public Builder<T> m_20702_(int range) {
            return this;
        }

        // build
        public EntityType<T> m_20712_(String id) {
            return new EntityType<>(factory, width, height, id);
        }
    }
}
