/*
 * Keeps per-player story, madness, camera-lock, timer and daily-event state in static HashMaps
 * keyed by the UUID from m_20148_. Nothing here saves these maps, so the state lasts only while
 * the class stays loaded. Getters fill in a default (0, false, -1 or a fixed position) when no
 * entry exists; getLockedTarget is the only one that can return null. Tick timers count down one
 * step per decrement call and stop at zero. When a player dies and is cloned, part of the state is
 * carried over to the new player's UUID.
 */
package com.example.eventmod.system;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class StoryManager {
    // Story state tracking
    private static final Map<UUID, Boolean> playerInFlashback = new HashMap<>();
    /**
     * Values stay within 0..100 as long as they are written through setMadness.
     */
    private static final Map<UUID, Integer> playerMadness = new HashMap<>();
    /**
     * Kept at zero or above by setStoryStage.
     */
    private static final Map<UUID, Integer> playerStoryStage = new HashMap<>();

    // Camera/KickOut tracking
    private static final Map<UUID, UUID> playerLockedTarget = new HashMap<>();
    /**
     * Remaining ticks of the lock stored in playerLockedTarget; the two maps are written together
     * by lockCamera.
     */
    private static final Map<UUID, Integer> playerLockTicks = new HashMap<>();
    private static final Map<UUID, Integer> playerFlashbackTimer = new HashMap<>();
    private static final Map<UUID, Integer> playerKickTimer = new HashMap<>();
    private static final Map<UUID, Boolean> playerShouldSpam = new HashMap<>();

    // Event tracking
    private static final Map<UUID, Long> playerLastFlashbackDay = new HashMap<>();
    /**
     * Count for the day held in playerLastEventDay; getEventsToday resets it to zero when the day
     * changes.
     */
    private static final Map<UUID, Integer> playerEventsToday = new HashMap<>();
    private static final Map<UUID, Long> playerLastEventDay = new HashMap<>();
    /**
     * Each array holds x, y, z, paired with the level key in playerReturnLevel.
     */
    private static final Map<UUID, double[]> playerReturnPos = new HashMap<>();
    /**
     * The level the return position was saved in.
     */
    private static final Map<UUID, ResourceKey<Level>> playerReturnLevel = new HashMap<>();
    private static final Map<UUID, Integer> playerFlashbackCount = new HashMap<>();

    // Night dimension tracking
    private static final Map<UUID, Long> playerLastNightDimDay = new HashMap<>();
    private static final Map<UUID, Boolean> playerInNightDim = new HashMap<>();
    private static final Map<UUID, Integer> playerNightDimTimer = new HashMap<>();
    private static final Map<UUID, Long> playerLastStalkerDay = new HashMap<>();

    /**
     * Returns 0 for a player with no entry yet.
     */
    public static int getMadness(Player player) {
        return playerMadness.getOrDefault(player.m_20148_(), 0);
    }

    /**
     * Clamps before storing: 130 is stored as 100, and -5 as 0.
     */
    public static void setMadness(Player player, int value) {
        playerMadness.put(player.m_20148_(), Math.max(0, Math.min(100, value)));
    }

    /**
     * Clamping is applied after the sum, so 95 + 10 gives 100 and 3 - 10 gives 0. A value large
     * enough to overflow int wraps negative first, and the result then clamps to 0.
     */
    public static void addMadness(Player player, int value) {
        setMadness(player, getMadness(player) + value);
    }

    public static int getStoryStage(Player player) {
        return playerStoryStage.getOrDefault(player.m_20148_(), 0);
    }

    /**
     * A negative stage is stored as 0.
     */
    public static void setStoryStage(Player player, int stage) {
        playerStoryStage.put(player.m_20148_(), Math.max(0, stage));
    }

    public static boolean isInFlashback(Player player) {
        return playerInFlashback.getOrDefault(player.m_20148_(), false);
    }

    public static void setInFlashback(Player player, boolean inFlashback) {
        playerInFlashback.put(player.m_20148_(), inFlashback);
    }

    /**
     * Replaces any earlier target and tick count for this player.
     */
    public static void lockCamera(Player player, UUID targetId, int ticks) {
        playerLockedTarget.put(player.m_20148_(), targetId);
        playerLockTicks.put(player.m_20148_(), ticks);
    }

    /**
     * Returns null when no lock is active.
     */
    public static UUID getLockedTarget(Player player) {
        return playerLockedTarget.get(player.m_20148_());
    }

    public static int getLockTicks(Player player) {
        return playerLockTicks.getOrDefault(player.m_20148_(), 0);
    }

    /**
     * The target outlives the call that brings the count to zero and is removed on the next call.
     * With 2 ticks, the calls go 2→1, then 1→0, and the third call removes the target; the tick
     * entry stays at 0.
     */
    public static void decrementLockTicks(Player player) {
        int ticks = getLockTicks(player);
        if (ticks > 0)
            playerLockTicks.put(player.m_20148_(), ticks - 1);
        else
            playerLockedTarget.remove(player.m_20148_());
    }

    public static void setFlashbackTimer(Player player, int ticks) {
        playerFlashbackTimer.put(player.m_20148_(), ticks);
    }

    public static int getFlashbackTimer(Player player) {
        return playerFlashbackTimer.getOrDefault(player.m_20148_(), 0);
    }

    /**
     * Stops at zero, so extra calls after expiry leave the timer at 0.
     */
    public static void decrementFlashbackTimer(Player player) {
        int ticks = getFlashbackTimer(player);
        if (ticks > 0)
            playerFlashbackTimer.put(player.m_20148_(), ticks - 1);
    }

    public static void setKickTimer(Player player, int ticks) {
        playerKickTimer.put(player.m_20148_(), ticks);
    }

    public static int getKickTimer(Player player) {
        return playerKickTimer.getOrDefault(player.m_20148_(), 0);
    }

    /**
     * Floors at zero, like the other tick timers.
     */
    public static void decrementKickTimer(Player player) {
        int ticks = getKickTimer(player);
        if (ticks > 0)
            playerKickTimer.put(player.m_20148_(), ticks - 1);
    }

    public static void setShouldSpam(Player player, boolean spam) {
        playerShouldSpam.put(player.m_20148_(), spam);
    }

    public static boolean shouldSpam(Player player) {
        return playerShouldSpam.getOrDefault(player.m_20148_(), false);
    }

    public static long getLastFlashbackDay(Player player) {
        // -1 means no flashback recorded yet, so any real day compares as different.
        return playerLastFlashbackDay.getOrDefault(player.m_20148_(), -1L);
    }

    public static void setLastFlashbackDay(Player player, long day) {
        playerLastFlashbackDay.put(player.m_20148_(), day);
    }

    /**
     * Reading also rolls the day over as a side effect. For example, if the last day is 4 and
     * currentDay is 5, the count is reset to 0 and day 5 is recorded. Any different day resets the
     * count, including a smaller one.
     */
    public static int getEventsToday(Player player, long currentDay) {
        if (!playerLastEventDay.getOrDefault(player.m_20148_(), -1L).equals(currentDay)) {
            playerEventsToday.put(player.m_20148_(), 0);
            playerLastEventDay.put(player.m_20148_(), currentDay);
        }
        return playerEventsToday.getOrDefault(player.m_20148_(), 0);
    }

    /**
     * Goes through getEventsToday so that the rollover happens first. Two events on day 4,
     * followed by a call for day 5, leave the count at 1, not 3.
     */
    public static void incrementEventsToday(Player player, long currentDay) {
        int count = getEventsToday(player, currentDay);
        playerEventsToday.put(player.m_20148_(), count + 1);
    }

    /**
     * Writes the coordinates and the ResourceKey<Level> taken from the player together, so the
     * position and its level always come from the same call.
     */
    public static void saveReturnPos(Player player, double x, double y, double z) {
        playerReturnPos.put(player.m_20148_(), new double[] { x, y, z });
        playerReturnLevel.put(player.m_20148_(), player.m_9236_().m_46472_());
    }

    /**
     * Falls back to Level.f_46428_ when no position has been saved.
     */
    public static ResourceKey<Level> getReturnLevel(Player player) {
        return playerReturnLevel.getOrDefault(player.m_20148_(), Level.f_46428_);
    }

    /**
     * The default {0, 65, 0} is a new array on each call, while a saved position returns the
     * stored array itself. Writing into the result therefore changes the saved position.
     */
    public static double[] getReturnPos(Player player) {
        return playerReturnPos.getOrDefault(player.m_20148_(), new double[] { 0, 65, 0 });
    }

    public static int getFlashbackCount(Player player) {
        return playerFlashbackCount.getOrDefault(player.m_20148_(), 0);
    }

    public static void incrementFlashbackCount(Player player) {
        playerFlashbackCount.put(player.m_20148_(), getFlashbackCount(player) + 1);
    }

    /**
     * -1 means no night-dimension visit has been recorded yet.
     */
    public static long getLastNightDimDay(Player player) {
        return playerLastNightDimDay.getOrDefault(player.m_20148_(), -1L);
    }

    public static void setLastNightDimDay(Player player, long day) {
        playerLastNightDimDay.put(player.m_20148_(), day);
    }

    /**
     * -1 means no stalker day has been recorded yet.
     */
    public static long getLastStalkerDay(Player player) {
        return playerLastStalkerDay.getOrDefault(player.m_20148_(), -1L);
    }

    public static void setLastStalkerDay(Player player, long day) {
        playerLastStalkerDay.put(player.m_20148_(), day);
    }

    public static boolean isInNightDim(Player player) {
        return playerInNightDim.getOrDefault(player.m_20148_(), false);
    }

    public static void setInNightDim(Player player, boolean inNightDim) {
        playerInNightDim.put(player.m_20148_(), inNightDim);
    }

    public static int getNightDimTimer(Player player) {
        return playerNightDimTimer.getOrDefault(player.m_20148_(), 0);
    }

    public static void setNightDimTimer(Player player, int ticks) {
        playerNightDimTimer.put(player.m_20148_(), ticks);
    }

    /**
     * Floors at zero, so the timer never goes negative.
     */
    public static void decrementNightDimTimer(Player player) {
        int ticks = getNightDimTimer(player);
        if (ticks > 0)
            playerNightDimTimer.put(player.m_20148_(), ticks - 1);
    }

    /**
     * Acts only when the clone follows a death; other clones leave all state as it is. It copies
     * madness, stage, the flashback flag and day, the flashback count and the last night-dimension
     * day. Timers, the camera lock, the daily counters, the return position, the stalker day and
     * the spam flag are not carried over, and the old UUID's entries are not removed. When both
     * players share a UUID, each copy rewrites the same entry, so the only visible change is the
     * cleared night-dimension flag.
     */
    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        if (event.isWasDeath()) {
            Player oldPlayer = event.getOriginal();
            Player newPlayer = event.getEntity();

            playerMadness.put(newPlayer.m_20148_(), playerMadness.getOrDefault(oldPlayer.m_20148_(), 0));
            playerStoryStage.put(newPlayer.m_20148_(), playerStoryStage.getOrDefault(oldPlayer.m_20148_(), 0));
            playerInFlashback.put(newPlayer.m_20148_(), playerInFlashback.getOrDefault(oldPlayer.m_20148_(), false));
            playerLastFlashbackDay.put(newPlayer.m_20148_(),
                    playerLastFlashbackDay.getOrDefault(oldPlayer.m_20148_(), -1L));
            playerFlashbackCount.put(newPlayer.m_20148_(), playerFlashbackCount.getOrDefault(oldPlayer.m_20148_(), 0));
            playerLastNightDimDay.put(newPlayer.m_20148_(),
                    playerLastNightDimDay.getOrDefault(oldPlayer.m_20148_(), -1L));
            // Set to false instead of copied, so the respawned player always starts outside the
            // night dimension state.
            playerInNightDim.put(newPlayer.m_20148_(), false);
        }
    }
}
