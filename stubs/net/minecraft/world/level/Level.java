package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/** Stand-in for Minecraft's Level: blocks by position, block entities and entities, in memory. */
public abstract class Level {
    public static final ResourceKey<Level> f_46428_ = new ResourceKey<>(new ResourceLocation("minecraft", "overworld")); // OVERWORLD

    public final boolean f_46443_; // isClientSide
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();

    protected Level(boolean clientSide) {
        f_46443_ = clientSide;
    }

    public abstract long m_46468_(); // getDayTime

    public abstract ResourceKey<Level> m_46472_(); // dimension

    // getBlockState: an unset position is air
    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    // setBlock: a chest gets a chest block entity
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        // Flags are ignored and true is always returned; Minecraft returns false for an unchanged
        // block.
        if (state.m_60713_(Blocks.f_50016_)) blocks.remove(pos);
        else blocks.put(pos, state);
        // Only chests get a block entity; setting a chest again empties it.
        if (state.m_60713_(Blocks.f_50087_)) blockEntities.put(pos, new ChestBlockEntity());
        else blockEntities.remove(pos);
        return true;
    }

    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); } // getBlockEntity

    // addFreshEntity
    public boolean m_7967_(Entity entity) {
        return entities.add(entity);
    }

    // getNearestPlayer within a distance of the entity
    public Player m_45930_(Entity from, double distance) {
        // A negative distance limits by its size here; Minecraft reads it as no limit.
        return players().filter(p -> distanceSqr(p, from) <= distance * distance)
                .min(Comparator.comparingDouble(p -> distanceSqr(p, from))).orElse(null);
    }

    private static double distanceSqr(Entity a, Entity b) {
        double dx = a.m_20185_() - b.m_20185_(), dy = a.m_20186_() - b.m_20186_(), dz = a.m_20189_() - b.m_20189_();
        return dx * dx + dy * dy + dz * dz;
    }

    // getEntities: those in the box but the one given
    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> predicate) {
        return entities.stream().filter(e -> e != except && e.m_20191_().m_82381_(box) && predicate.test(e)).toList();
    }

    // getEntitiesOfClass
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return entities.stream().filter(type::isInstance).map(type::cast).filter(e -> e.m_20191_().m_82381_(box)).toList();
    }

    // playSound: heard by every player in the level but the one given
    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Distance, volume and pitch are ignored; Minecraft's hearing range grows with volume.
        players().filter(p -> p != except).forEach(p -> Main.hear(p, sound, pos, source));
    }

    private Stream<Player> players() {
        return entities.stream().filter(Player.class::isInstance).map(Player.class::cast);
    }
}
