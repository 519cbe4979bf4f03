/*
 * Runs a horror storyline driven by server-side player ticks, bed use and entity events, with
 * per-player state such as timers, flags, counters and return positions kept in StoryManager. Each
 * tick counts down the kick, flashback, night-trip and camera-lock timers, then may roll a random
 * scare, clears other entities away from the high-altitude event areas, and starts the nightly
 * trip or the stalker spawn inside fixed time-of-day windows. Sleeping on an even day starts a
 * flashback instead of letting the player sleep. Each trip saves a return position first, builds a
 * platform with a note chest at Y 5000, and moves the player there; a later tick moves them back
 * when its timer reaches 1.
 */
package com.example.eventmod.event;

import com.example.eventmod.entity.FriendEntity;
import com.example.eventmod.entity.ModEntities;
import com.example.eventmod.entity.StalkerEntity;
import com.example.eventmod.init.ModSounds;
import com.example.eventmod.system.StoryManager;

import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "eventmod")
public class ForgeEvents {
    /**
     * One shared generator serves the per-tick event roll, the choice of event id and the random
     * house offsets in flashbacks.
     */
    private static final Random RANDOM = new Random();
    /**
     * Flashback n is centered at X = 100000 + n * 500 with Z fixed at 100000, so n = 3 gives X
     * 101500. The 500 spacing is wider than the 101-block platform, so platforms from different
     * flashbacks do not overlap.
     */
    private static final int FLASHBACK_Y = 5000; 
    private static final int FLASHBACK_BASE_X = 100000;
    private static final int FLASHBACK_Z = 100000;
    private static final int FLASHBACK_SPACING = 500;

    /**
     * Flashback n uses note n % 10, and night trip n uses note (n + 5) % 10, so the two kinds of
     * trip begin at different points in this array.
     */
    private static final String[] FLASHBACK_NOTES = {
        "I killed him...",
        "How could I do this...",
        "Is it my fault?",
        "KILL ME KILL ME KILL ME KILL ME KILL ME",
        "He was my best friend... and I took everything from him.",
        "I can still hear his voice... every night...",
        "There is no forgiveness for what I did.",
        "HE IS WATCHING ME. HE NEVER LEFT.",
        "I deserve this. All of this.",
        "THE BLOOD WONT WASH OFF MY HANDS",
    };
    
    /**
     * Night platforms sit on their own line starting at X 200000, which keeps them apart from the
     * flashback line at X 100000.
     */
    private static final int NIGHT_DIM_BASE_X = 200000;
    private static final int NIGHT_DIM_BASE_Z = 200000;
    private static final int NIGHT_DIM_Y = 5000;
    private static final int NIGHT_DIM_SPACING = 500;
    private static final int PLATFORM_SIZE = 5;
    /**
     * Counted in ticks by the per-tick countdown. A trip that starts at time of day 13000 ends
     * around 13600, which is where the stalker window opens.
     */
    private static final int NIGHT_DIM_DURATION = 600;

    /**
     * The order of steps matters: countdowns and returns run first, then the camera lock, then the
     * random event, and only then the new trips, so a trip that ends this tick has already cleared
     * its flag before the trip checks read it.
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Work happens once per tick, in the END phase, and only when the f_46443_ flag of the
        // player's level is false. The cast below assumes the player is a ServerPlayer whenever
        // that flag is false.
        if (event.phase == TickEvent.Phase.END && !event.player.m_9236_().f_46443_) {
            ServerPlayer player = (ServerPlayer) event.player;

            // The persistent ShownWelcome flag limits the welcome text to one showing, and it only
            // appears while the time value is below 20.
            if (player.m_9236_().m_46468_() < 20 && !player.getPersistentData().m_128471_("ShownWelcome")) {
                player.m_213846_(Component.m_237113_("§e[Recommended] Keep inventory is ON for this mod experience."));
                player.m_213846_(Component.m_237113_("§7World height restrictions have been bypassed for horror events."));
                player.getPersistentData().m_128379_("ShownWelcome", true);
            }

            // For example, a time of 37000 gives day 1 (37000 / 24000) and timeOfDay 13000 (37000
            // % 24000), which falls inside the night-trip window.
            long time = player.m_9236_().m_46468_();
            long timeOfDay = time % 24000;
            long currentDay = time / 24000;

            // The friend events set this timer to 60. While it runs, the chat line repeats for as
            // long as shouldSpam is set.
            int kickTimer = StoryManager.getKickTimer(player);
            if (kickTimer > 0) {
                StoryManager.decrementKickTimer(player);
                if (StoryManager.shouldSpam(player)) {
                    player.m_213846_(Component.m_237113_("§4WHY YOU KILL ME??"));
                }
                // The player's own position and rotation are sent back to them on every tick,
                // which holds them in place for the whole countdown.
                player.f_8906_.m_9780_(player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), player.m_146909_(), Collections.emptySet());
                // kickTimer holds the value read before the decrement, so 1 means this is the last
                // counted tick. Nearby friends are removed and spam is turned off around the
                // disconnect, so they do not remain after it.
                if (kickTimer == 1) {
                    removeFriendsNear(player);
                    player.f_8906_.m_9942_(Component.m_237113_("§4I KILL YOU"));
                    StoryManager.setShouldSpam(player, false);
                }
            }

            // Set to 500 when a flashback starts. Reaching 1 sends the player back and clears the
            // in-flashback flag, which lets the night-trip and stalker checks run again.
            int flashbackTimer = StoryManager.getFlashbackTimer(player);
            if (flashbackTimer > 0) {
                StoryManager.decrementFlashbackTimer(player);
                if (flashbackTimer == 1) {
                    returnFromFlashback(player);
                    StoryManager.setInFlashback(player, false);
                }
            }
            
            // Set to NIGHT_DIM_DURATION when a night trip starts. Reaching 1 returns the player
            // and clears the flag, which the sleep and stalker checks read.
            int nightDimTimer = StoryManager.getNightDimTimer(player);
            if (nightDimTimer > 0) {
                StoryManager.decrementNightDimTimer(player);
                if (nightDimTimer == 1) {
                    returnFromNightDim(player);
                    StoryManager.setInNightDim(player, false);
                }
            }

            // The lock stays active while a target UUID is stored. The target is looked up by UUID
            // in the player's level each tick, so it may be absent.
            UUID lockedTarget = StoryManager.getLockedTarget(player);
            if (lockedTarget != null) {
                Entity target = player.m_284548_().m_8791_(lockedTarget);
                if (target != null) {
                    // Force the player's view to face the locked target
                    double dx = target.m_20185_() - player.m_20185_();
                    double dy = (target.m_20186_() + target.m_20206_()) - (player.m_20186_() + player.m_20206_());
                    double dz = target.m_20189_() - player.m_20189_();
                    double d = Math.sqrt(dx * dx + dz * dz);
                    // Both angles are turned from radians into degrees with 180 / PI. The
                    // horizontal distance d pairs with dy so that pitch follows the vertical
                    // offset, and the result is negated for the sign the rotation packet expects.
                    float yaw = (float) (Mth.m_14136_(dz, dx) * (180 / Math.PI)) - 90.0F;
                    float pitch = (float) -(Mth.m_14136_(dy, d) * (180 / Math.PI));
                    player.f_8906_.m_9780_(player.m_20185_(), player.m_20186_(), player.m_20189_(), yaw, pitch, Collections.emptySet());
                }
                // Lock ticks are checked before the decrement, so the target is removed on the
                // final locked tick, and only if it is a FriendEntity. The decrement runs even
                // when the target was not found.
                if (StoryManager.getLockTicks(player) == 1 && target instanceof FriendEntity) target.m_146870_();
                StoryManager.decrementLockTicks(player);
            }

            // A 1-in-3500 chance per tick gives roughly one roll every 3500 ticks, and
            // StoryManager caps actual events at 6 for each day index.
            if (RANDOM.nextInt(3500) == 0) {
                if (StoryManager.getEventsToday(player, currentDay) < 6) {
                    int eventId = RANDOM.nextInt(50) + 1;
                    // Ids 4, 5, 6, 20 and 40 spawn a friend and start the kick countdown. Before
                    // day 3 they are replaced by the chat-only event 1, which still counts toward
                    // the daily cap.
                    boolean isFriendEvent = eventId == 4 || eventId == 5 || eventId == 6 || eventId == 20 || eventId == 40;
                    if (isFriendEvent && currentDay < 3) eventId = 1;
                    triggerEvent(player, eventId);
                    StoryManager.incrementEventsToday(player, currentDay);
                }
            }

            // Keep the high-altitude event areas clear of other entities
            if (player.m_20186_() > 4000) {
                // The search box is the player's box grown by 100 in every direction. Players,
                // friends and stalkers are kept, and everything else is removed; both trip
                // platforms at Y 5000 lie above the 4000 threshold.
                List<Entity> entities = player.m_284548_().m_6249_(player, player.m_20191_().m_82400_(100), 
                    e -> !(e instanceof Player) && !(e instanceof FriendEntity) && !(e instanceof StalkerEntity));
                entities.forEach(Entity::m_146870_);
            }
            
            // The window is 21 ticks long (13000 to 13020 inclusive). lastNightDimDay is written
            // only when a trip actually starts, so a flashback that covers the whole window means
            // no trip that night.
            if (timeOfDay >= 13000 && timeOfDay <= 13020 && StoryManager.getLastNightDimDay(player) != currentDay) {
                if (!StoryManager.isInNightDim(player) && !StoryManager.isInFlashback(player)) {
                    StoryManager.setLastNightDimDay(player, currentDay);
                    teleportToNightDim(player);
                    StoryManager.setInNightDim(player, true);
                    StoryManager.setNightDimTimer(player, NIGHT_DIM_DURATION);
                }
            }
            
            // The window starts when a night trip begun at 13000..13020 has ended. lastStalkerDay
            // makes sure the stalker spawns at most once per day.
            if (currentDay >= 1 && timeOfDay >= 13600 && timeOfDay <= 13620 && StoryManager.getLastStalkerDay(player) != currentDay) {
                // Day 0 is excluded by the currentDay >= 1 check above. A player who is still on a
                // trip during the window gets no stalker that day, because lastStalkerDay stays
                // unset.
                if (!StoryManager.isInNightDim(player) && !StoryManager.isInFlashback(player)) {
                    StoryManager.setLastStalkerDay(player, currentDay);
                    spawnStalkerNear(player);
                }
            }
        }
    }

    /**
     * The spawn point is 10 blocks along the horizontal parts of the look vector at the player's
     * own height; the vertical part of the look vector is ignored. A yaw of the player's yaw + 180
     * turns the stalker toward the player. If creation returns null, nothing spawns.
     */
    private static void spawnStalkerNear(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        
        Vec3 look = player.m_20252_(1.0F);
        double x = player.m_20185_() + (look.f_82479_ * 10);
        double z = player.m_20189_() + (look.f_82481_ * 10);
        double y = player.m_20186_();
        
        StalkerEntity stalker = ModEntities.STALKER.get().m_20615_(level);
        if (stalker != null) {
            stalker.m_7678_(x, y, z, player.m_146908_() + 180, 0);
            level.m_7967_(stalker);
        }
    }

    /**
     * Removes every FriendEntity within the player's box grown by 50, which clears the friend
     * spawned by the event that started the kick countdown.
     */
    private static void removeFriendsNear(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        List<FriendEntity> friends = level.m_45976_(FriendEntity.class, player.m_20191_().m_82400_(50));
        friends.forEach(FriendEntity::m_146870_);
    }

    /**
     * For example, sleeping on day 4 starts flashback 0 or later and holds the player there for
     * 500 ticks. A second bed use on day 4 falls through to normal sleep, because lastFlashbackDay
     * already matches.
     */
    @SubscribeEvent
    public static void onPlayerSleep(PlayerSleepInBedEvent event) {
        if (event.getEntity().m_9236_().f_46443_) return;
        ServerPlayer player = (ServerPlayer) event.getEntity();
        long currentDay = player.m_9236_().m_46468_() / 24000;
        // This fires on even days only (2, 4, 6, ...), at most once per day. Day 0 is excluded, and
        // so is a night trip, which shares the saved return position.
        if (currentDay > 0 && currentDay % 2 == 0 && StoryManager.getLastFlashbackDay(player) != currentDay && !StoryManager.isInNightDim(player)) {
            StoryManager.setLastFlashbackDay(player, currentDay);
            teleportToFlashback(player);
            StoryManager.setInFlashback(player, true);
            StoryManager.setFlashbackTimer(player, 500);
            // Setting OTHER_PROBLEM as the result stops the sleep from going ahead, so the
            // flashback replaces the night's rest.
            event.setResult(Player.BedSleepingProblem.OTHER_PROBLEM);
        }
    }

    @SubscribeEvent
    public static void onMobSpawn(MobSpawnEvent.FinalizeSpawn event) {
        // Spawns above Y 4000 are cancelled in two ways, by the spawn flag and by the event, which
        // works alongside the per-tick purge to keep the trip areas empty.
        if (event.getEntity().m_20186_() > 4000) {
            event.setSpawnCancelled(true);
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onLivingAttack(LivingAttackEvent event) {
        // Cancelling the attack event, and the hurt event below, means friends take no damage from
        // any source that fires these events.
        if (event.getEntity() instanceof FriendEntity) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        if (event.getEntity() instanceof FriendEntity) {
            event.setCanceled(true);
        }
    }

    /**
     * Public, so code elsewhere can force a specific scare. Ids with no matching case do nothing,
     * apart from the shared friend preamble for ids 4, 5, 6, 20 and 40.
     */
    public static void triggerEvent(ServerPlayer player, int id) {
        ServerLevel level = player.m_284548_();
        BlockPos pos = player.m_20183_();
        
        // These ids also play a sound, start the 60-tick kick countdown and turn on spam. The case
        // below spawns the friend and locks the camera for the same 60 ticks, so the friend is
        // removed around the time of the disconnect.
        if (id == 4 || id == 5 || id == 6 || id == 20 || id == 40) {
            level.m_5594_(null, pos, ModSounds.JUMPSCARE_NEW.get(), SoundSource.AMBIENT, 1.0F, 1.0F);
            StoryManager.setKickTimer(player, 60);
            StoryManager.setShouldSpam(player, true);
        }
        
        switch (id) {
            case 1:
                player.m_213846_(Component.m_237113_("§8§oI see you..."));
                break;

            case 2:
                player.m_213846_(Component.m_237113_("§8§oDo you remember what you did?"));
                break;

            case 3:
                player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 100, 0));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 60, 0));
                break;

            case 4:
                // The friend is placed 3 blocks out on both X and Z. If creation returns null,
                // there is no spawn and no camera lock, but the kick countdown set above still
                // runs.
                FriendEntity friend = ModEntities.FRIEND.get().m_20615_(level);
                if (friend != null) {
                    friend.m_6027_(player.m_20185_() + 3, player.m_20186_(), player.m_20189_() + 3);
                    level.m_7967_(friend);
                    StoryManager.lockCamera(player, friend.m_20148_(), 60);
                }
                break;

            case 5:
                FriendEntity ceiling = ModEntities.FRIEND.get().m_20615_(level);
                if (ceiling != null) {
                    // Placed 10 blocks straight above the player, so the camera lock pitches the
                    // view upward.
                    ceiling.m_6027_(player.m_20185_(), player.m_20186_() + 10, player.m_20189_());
                    level.m_7967_(ceiling);
                    StoryManager.lockCamera(player, ceiling.m_20148_(), 60);
                }
                break;

            case 6:
                FriendEntity stalking = ModEntities.FRIEND.get().m_20615_(level);
                if (stalking != null) {
                    stalking.m_6027_(player.m_20185_() - 5, player.m_20186_(), player.m_20189_() - 5);
                    level.m_7967_(stalking);
                    StoryManager.lockCamera(player, stalking.m_20148_(), 60);
                }
                break;

            case 7:
                player.m_6469_(player.m_269291_().m_268989_(), 4.0F);
                break;

            case 8:
                level.m_5594_(null, pos, SoundEvents.f_12090_, SoundSource.AMBIENT, 1.0F, 1.0F);
                player.m_213846_(Component.m_237113_("§c[Server] World corruption detected..."));
                break;

            case 9:
                player.m_213846_(Component.m_237113_("§4§lBEHIND YOU"));
                level.m_5594_(null, pos, ModSounds.JUMPSCARE.get(), SoundSource.AMBIENT, 0.8F, 0.7F);
                break;

            case 10:
                player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 40, 0));
                level.m_5594_(null, pos, SoundEvents.f_11689_.get(), SoundSource.AMBIENT, 1.0F, 0.5F);
                break;

            case 11:
                player.m_213846_(Component.m_237113_("§8§oYou can't escape..."));
                break;

            case 12:
                // Scans an 11 by 7 by 11 box around the player (847 positions) and replaces only
                // blocks that match either of the two listed kinds.
                for (int dx = -5; dx <= 5; dx++) {
                    for (int dy = -3; dy <= 3; dy++) {
                        for (int dz = -5; dz <= 5; dz++) {
                            BlockPos bp = pos.m_7918_(dx, dy, dz);
                            if (level.m_8055_(bp).m_60713_(Blocks.f_50081_) || 
                                level.m_8055_(bp).m_60713_(Blocks.f_50082_)) {
                                level.m_7731_(bp, Blocks.f_50016_.m_49966_(), 3);
                            }
                        }
                    }
                }
                break;

            case 13:
                level.m_5594_(null, pos, SoundEvents.f_12554_, SoundSource.AMBIENT, 1.0F, 0.3F);
                break;

            case 14:
                // The chat line is built from the player's own display name, so it reads like a
                // normal leave notice.
                player.m_213846_(Component.m_237113_("§e" + player.m_7755_().getString() + " left the game"));
                break;

            case 15:
                player.m_213846_(Component.m_237113_("§kHE IS COMING FOR YOU"));
                break;

            case 16:
                player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 200, 0));
                break;

            case 17:
                player.m_7292_(new MobEffectInstance(MobEffects.f_19620_, 40, 1));
                break;

            case 18:
                player.m_213846_(Component.m_237113_("§8§oI forgave you... just kidding."));
                break;

            case 19:
                level.m_5594_(null, pos, SoundEvents.f_12558_, SoundSource.AMBIENT, 1.0F, 0.5F);
                break;

            case 20:
                FriendEntity closeFriend = ModEntities.FRIEND.get().m_20615_(level);
                if (closeFriend != null) {
                    closeFriend.m_6027_(player.m_20185_() + 1, player.m_20186_(), player.m_20189_() + 1);
                    level.m_7967_(closeFriend);
                    StoryManager.lockCamera(player, closeFriend.m_20148_(), 60);
                }
                break;

            case 21:
                player.m_213846_(Component.m_237113_("§4ERROR: Memory corrupted"));
                break;

            case 22:
                player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 200, 0));
                level.m_5594_(null, pos, SoundEvents.f_11689_.get(), SoundSource.AMBIENT, 1.0F, 0.5F);
                break;

            case 23:
                player.m_213846_(Component.m_237113_("§8§oWhy did you do it?"));
                break;

            case 24:
                level.m_5594_(null, pos, SoundEvents.f_11922_, SoundSource.AMBIENT, 1.0F, 1.0F);
                break;

            case 25:
                player.m_213846_(Component.m_237113_("§c[Server] Player data corrupted. Rollback in 3..."));
                break;

            case 26:
                player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 3));
                player.m_213846_(Component.m_237113_("§8§oYour legs feel heavy..."));
                break;

            case 27:
                level.m_5594_(null, pos, SoundEvents.f_11919_, SoundSource.AMBIENT, 0.7F, 0.3F);
                break;

            case 28:
                player.m_213846_(Component.m_237113_("§4§lI AM STILL HERE"));
                break;

            case 29:
                player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 60, 0));
                player.m_213846_(Component.m_237113_("§8§oThe world goes dark..."));
                break;

            case 30:
                level.m_5594_(null, pos, SoundEvents.f_12423_, SoundSource.AMBIENT, 1.0F, 0.5F);
                break;

            case 31:
                player.m_213846_(Component.m_237113_("§8§oHe was your best friend..."));
                break;

            case 32:
                player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 60, 0));
                level.m_5594_(null, pos, ModSounds.JUMPSCARE.get(), SoundSource.AMBIENT, 0.5F, 1.2F);
                break;

            case 33:
                player.m_213846_(Component.m_237113_("§c[WARNING] Entity tracking anomaly detected"));
                break;

            case 34:
                level.m_5594_(null, pos, SoundEvents.f_11689_.get(), SoundSource.AMBIENT, 1.0F, 0.5F);
                player.m_213846_(Component.m_237113_("§8§oSomething moved behind you..."));
                break;

            case 35:
                player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 0));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 100, 0));
                break;

            case 36:
                player.m_213846_(Component.m_237113_("§4HELP ME HELP ME HELP ME"));
                break;

            case 37:
                level.m_5594_(null, pos, SoundEvents.f_11920_, SoundSource.AMBIENT, 1.0F, 0.5F);
                break;

            case 38:
                player.m_213846_(Component.m_237113_("§8§oYou hear crying..."));
                level.m_5594_(null, pos, SoundEvents.f_12556_, SoundSource.AMBIENT, 0.5F, 1.5F);
                break;

            case 39:
                player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 5));
                player.m_213846_(Component.m_237113_("§4YOU CANNOT RUN"));
                break;

            case 40:
                FriendEntity faceless = ModEntities.FRIEND.get().m_20615_(level);
                if (faceless != null) {
                    faceless.m_6027_(player.m_20185_(), player.m_20186_(), player.m_20189_() - 2);
                    level.m_7967_(faceless);
                    StoryManager.lockCamera(player, faceless.m_20148_(), 60);
                }
                break;

            case 41:
                player.m_213846_(Component.m_237113_("§8§oThe ground feels wrong..."));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19620_, 20, 0));
                break;

            case 42:
                level.m_5594_(null, pos, SoundEvents.f_11689_.get(), SoundSource.AMBIENT, 1.0F, 0.3F);
                player.m_213846_(Component.m_237113_("§kAAAAAAAAA"));
                break;

            case 43:
                player.m_213846_(Component.m_237113_("§c[Server] Shutting down in 5 seconds..."));
                break;

            case 44:
                player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 100, 0));
                level.m_5594_(null, pos, SoundEvents.f_11878_, SoundSource.AMBIENT, 0.5F, 0.3F);
                break;

            case 45:
                player.m_213846_(Component.m_237113_("§8§oIt wasn't an accident..."));
                break;

            case 46:
                level.m_5594_(null, pos, SoundEvents.f_12424_, SoundSource.AMBIENT, 1.0F, 0.5F);
                player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 40, 0));
                break;

            case 47:
                player.m_213846_(Component.m_237113_("§4§lLOOK AT ME"));
                break;

            case 48:
                player.m_213846_(Component.m_237113_("§8§oYou smell blood..."));
                break;

            case 49:
                level.m_5594_(null, pos, SoundEvents.f_11880_, SoundSource.AMBIENT, 0.8F, 0.5F);
                player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 2));
                break;

            case 50:
                player.m_213846_(Component.m_237113_("§4GAME OVER"));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 100, 0));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 100, 0));
                level.m_5594_(null, pos, ModSounds.JUMPSCARE_NEW.get(), SoundSource.AMBIENT, 1.0F, 0.8F);
                break;
        }
    }

    /**
     * The overworld is looked up by key, and nothing happens if it is absent. The caller still
     * sets the flashback flag and timer, so a later return can happen with no trip.
     */
    private static void teleportToFlashback(ServerPlayer player) {
        ServerLevel overworld = player.m_20194_().m_129880_(Level.f_46428_);
        if (overworld == null) return;
        
        // The position is saved before the player moves, so returnFromFlashback can send them back
        // to where they slept.
        StoryManager.saveReturnPos(player, player.m_20185_(), player.m_20186_(), player.m_20189_());
        
        // The count is read before it is incremented, so the first flashback uses 0: base X
        // 100000, note 0 and title "Note #1".
        int flashbackNumber = StoryManager.getFlashbackCount(player);
        StoryManager.incrementFlashbackCount(player);
        
        int baseX = FLASHBACK_BASE_X + (flashbackNumber * FLASHBACK_SPACING);
        int baseZ = FLASHBACK_Z;
        
        // Lays a 101 by 101 floor (10201 blocks) centered on base X and Z at Y 5000.
        for (int x = -50; x <= 50; x++) {
            for (int z = -50; z <= 50; z++) {
                overworld.m_7731_(new BlockPos(baseX + x, FLASHBACK_Y, baseZ + z), Blocks.f_50069_.m_49966_(), 3);
            }
        }
        
        // Three attempts, each with offsets in -40..39. An attempt is skipped when both offsets
        // are within 10, so between 0 and 3 houses appear and none fall in the 21 by 21 center. A
        // house reaches at most 4 blocks beyond its offset, staying inside the 50-block edge.
        for (int i = 0; i < 3; i++) {
            int houseX = RANDOM.nextInt(80) - 40;
            int houseZ = RANDOM.nextInt(80) - 40;
            if (Math.abs(houseX) > 10 || Math.abs(houseZ) > 10) {
                generateCreepyHouse(overworld, new BlockPos(baseX + houseX, FLASHBACK_Y + 1, baseZ + houseZ));
            }
        }
        
        // The +0.5 puts the player at the middle of the center block, standing one block above the
        // floor.
        player.m_8999_(overworld, baseX + 0.5, FLASHBACK_Y + 1, baseZ + 0.5, 0, 0);
        
        // The chest goes two blocks toward +Z from where the player lands, after the move has
        // happened.
        BlockPos chestPos = new BlockPos(baseX, FLASHBACK_Y + 1, baseZ + 2);
        overworld.m_7731_(chestPos, Blocks.f_50087_.m_49966_(), 3);
        BlockEntity be = overworld.m_7702_(chestPos);
        if (be instanceof ChestBlockEntity chest) {
            ItemStack book = new ItemStack(Items.f_42615_);
            CompoundTag tag = book.m_41784_();
            tag.m_128359_("title", "Note #" + (flashbackNumber + 1));
            tag.m_128359_("author", "???");
            ListTag pages = new ListTag();
            // For example, flashback number 12 gets note 12 % 10 = 2 and the title "Note #13".
            String noteText = FLASHBACK_NOTES[flashbackNumber % FLASHBACK_NOTES.length];
            // The page is stored as a JSON text component, with the note placed directly between
            // the quotes.
            pages.add(StringTag.m_129297_("{\"text\":\"" + noteText + "\"}"));
            tag.m_128365_("pages", pages);
            chest.m_6836_(0, book);
        }
        
        player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 60, 0));
        player.m_213846_(Component.m_237113_("§8§oYou feel yourself drifting into a memory..."));
    }

    /**
     * Uses the return level and position kept by StoryManager, with yaw and pitch reset to 0. If
     * the level is missing, the player stays where they are, but the caller clears the flashback
     * flag anyway.
     */
    private static void returnFromFlashback(ServerPlayer player) {
        ServerLevel level = player.m_20194_().m_129880_(StoryManager.getReturnLevel(player));
        if (level == null) return;
        
        double[] pos = StoryManager.getReturnPos(player);
        player.m_8999_(level, pos[0], pos[1], pos[2], 0, 0);
        player.m_213846_(Component.m_237113_("§8§oYou wake up..."));
    }

    /**
     * Builds a 5 by 5 by 4 shell: a floor, a ceiling and four walls one block thick, around a 3 by
     * 3 by 2 pocket of air. The two doorway blocks are then cleared in the middle of the z = 0
     * wall.
     */
    private static void generateCreepyHouse(ServerLevel level, BlockPos corner) {
        for (int hx = 0; hx < 5; hx++) {
            for (int hz = 0; hz < 5; hz++) {
                for (int hy = 0; hy < 4; hy++) {
                    BlockPos hp = corner.m_7918_(hx, hy, hz);
                    if (hy == 0 || hy == 3 || hx == 0 || hx == 4 || hz == 0 || hz == 4) {
                        level.m_7731_(hp, Blocks.f_50652_.m_49966_(), 3);
                    } else {
                        level.m_7731_(hp, Blocks.f_50016_.m_49966_(), 3);
                    }
                }
            }
        }
        // Doorway
        level.m_7731_(corner.m_7918_(2, 1, 0), Blocks.f_50016_.m_49966_(), 3);
        level.m_7731_(corner.m_7918_(2, 2, 0), Blocks.f_50016_.m_49966_(), 3);
    }

    /**
     * Starts a night trip on demand. It checks no flags and leaves lastNightDimDay unchanged, so
     * the scheduled trip can still happen on the same day.
     */
    public static void triggerNightDim(ServerPlayer player) {
        teleportToNightDim(player);
        StoryManager.setInNightDim(player, true);
        StoryManager.setNightDimTimer(player, NIGHT_DIM_DURATION);
    }

    private static void teleportToNightDim(ServerPlayer player) {
        ServerLevel overworld = player.m_20194_().m_129880_(Level.f_46428_);
        if (overworld == null) return;
        
        StoryManager.saveReturnPos(player, player.m_20185_(), player.m_20186_(), player.m_20189_());
        
        // The flashback count is read but not incremented here, so night trips with no flashback
        // between them share the same base X and note. For example, a count of 2 gives X 201000,
        // note index 7 and the title "Night Note #3".
        int nightNumber = StoryManager.getFlashbackCount(player);
        
        int baseX = NIGHT_DIM_BASE_X + (nightNumber * NIGHT_DIM_SPACING);
        int baseZ = NIGHT_DIM_BASE_Z;
        
        for (int x = 0; x < PLATFORM_SIZE; x++) {
            for (int z = 0; z < PLATFORM_SIZE; z++) {
                overworld.m_7731_(new BlockPos(baseX + x, NIGHT_DIM_Y, baseZ + z), Blocks.f_50080_.m_49966_(), 3);
            }
        }
        
        // The integer division 5 / 2 = 2 puts the center two blocks in from the platform corner.
        int centerX = baseX + PLATFORM_SIZE / 2;
        int centerZ = baseZ + PLATFORM_SIZE / 2;
        
        // The chest sits on the platform corner, two blocks diagonally from the center where the
        // player lands.
        BlockPos chestPos = new BlockPos(baseX, NIGHT_DIM_Y + 1, baseZ);
        overworld.m_7731_(chestPos, Blocks.f_50087_.m_49966_(), 3);
        BlockEntity be = overworld.m_7702_(chestPos);
        if (be instanceof ChestBlockEntity chest) {
            ItemStack book = new ItemStack(Items.f_42615_);
            CompoundTag tag = book.m_41784_();
            int noteIndex = (nightNumber + 5) % FLASHBACK_NOTES.length;
            tag.m_128359_("title", "Night Note #" + (nightNumber + 1));
            tag.m_128359_("author", "???");
            ListTag pages = new ListTag();
            String noteText = FLASHBACK_NOTES[noteIndex];
            pages.add(StringTag.m_129297_("{\"text\":\"" + noteText + "\"}"));
            tag.m_128365_("pages", pages);
            chest.m_6836_(0, book);
        }
        
        player.m_8999_(overworld, centerX + 0.5, NIGHT_DIM_Y + 1, centerZ + 0.5, 0, 0);
        
        player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 80, 0));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 40, 0));
        player.m_213846_(Component.m_237113_("§8§oThe darkness swallows you..."));
        
        // The sound plays at the player's position after the move, so it sounds on the platform
        // rather than where the player was.
        overworld.m_5594_(null, player.m_20183_(), ModSounds.JUMPSCARE_NEW.get(), SoundSource.AMBIENT, 0.7F, 0.5F);
    }

    /**
     * Mirrors returnFromFlashback: it reads the same saved level and position, so a trip started
     * while another was active would overwrite the earlier return point.
     */
    private static void returnFromNightDim(ServerPlayer player) {
        ServerLevel level = player.m_20194_().m_129880_(StoryManager.getReturnLevel(player));
        if (level == null) return;
        
        double[] pos = StoryManager.getReturnPos(player);
        player.m_8999_(level, pos[0], pos[1], pos[2], 0, 0);
        player.m_213846_(Component.m_237113_("§8§oYou fall back into reality..."));
    }
}
