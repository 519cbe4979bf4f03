/*
 * Drives the whole mod through Main's typed lines, as a player at a console would, and checks the
 * chat, sound and status lines that run returns. It also checks the blocks, entities and player
 * position left behind. Helpers read a block, a chest's first slot, the entities of one class and
 * the player's position. Time moves with "time" and "tick", and timed effects are checked one tick
 * before and on the tick they fire.
 */
package com.example.eventmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.eventmod.entity.FriendEntity;
import com.example.eventmod.entity.ModEntities;
import com.example.eventmod.entity.StalkerEntity;
import com.example.eventmod.system.StoryManager;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** One test for each job of shared/jobs.md, played in the stand-in game as from its console. */
class JobsTest {
    private Main game;

    @BeforeEach
    void start() throws Exception {
        // Each test starts a new game: Main.start puts a new Forge event bus in place and loads
        // the mod again. Output goes to a null stream because run returns what each line printed.
        game = Main.start(new PrintStream(OutputStream.nullOutputStream()));
    }

    private boolean blockIs(int x, int y, int z, Block block) {
        return game.level.m_8055_(new BlockPos(x, y, z)).m_60713_(block);
    }

    private String book(int x, int y, int z) {
        // Takes the first slot of the chest at the position and turns it to text; a block entity
        // of another kind there throws ClassCastException instead of failing an assertion.
        return ((ChestBlockEntity) game.level.m_7702_(new BlockPos(x, y, z))).m_8020_(0).toString();
    }

    private <T extends Entity> List<T> entities(Class<T> type) {
        return game.level.entities.stream().filter(type::isInstance).map(type::cast).toList();
    }

    private void assertAt(double x, double y, double z) {
        // Compares boxed Doubles, so positions must match exactly; int arguments widen, making
        // assertAt(0, 64, 0) expect [0.0, 64.0, 0.0].
        assertEquals(List.of(x, y, z), List.of(game.player.m_20185_(), game.player.m_20186_(), game.player.m_20189_()));
    }

    @Test
    void modLoads() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A second game with captured output, since the one from start() prints to a null stream
        // and the load lines appear only while the mod loads.
        Main.start(new PrintStream(out, true, StandardCharsets.UTF_8));
        String shown = out.toString(StandardCharsets.UTF_8);
        assertTrue(shown.contains("loaded mod eventmod (com.example.eventmod.EventMod)"), shown);
        // Set equality means no sound or entity type beyond these may be registered, while their
        // order does not matter.
        assertEquals(Set.of("jumpscare", "jumpscare_new", "horror_hit_1", "horror_hit_2", "stalker_scream"),
                ForgeRegistries.SOUND_EVENTS.entries.keySet().stream().map(ResourceLocation::path).collect(Collectors.toSet()));
        assertEquals(Set.of("friend", "stalker"),
                ForgeRegistries.ENTITY_TYPES.entries.keySet().stream().map(ResourceLocation::path).collect(Collectors.toSet()));
        // The attribute lines are compared as whole strings, so their order and number format
        // count too; the stalker's movement_speed is 0.0.
        assertTrue(shown.contains("attributes of friend: {max_health=20.0, follow_range=32.0, movement_speed=0.25, attack_damage=5.0}"), shown);
        assertTrue(shown.contains("attributes of stalker: {max_health=20.0, follow_range=64.0, movement_speed=0.0}"), shown);
        assertTrue(shown.contains("renderer FriendRenderer for friend: texture eventmod:textures/entity/friend.png 64x64"), shown);
        assertTrue(shown.contains("renderer StalkerRenderer for stalker: texture eventmod:textures/entity/stalker.png 64x64"), shown);
    }

    @Test
    void help() {
        // The help text is compared whole, colour codes and line ends included, so any change of
        // wording or order fails here.
        assertEquals("""
                [chat] §6Broken Remains Commands:
                [chat] §e/eventmod event <1-50> §7- Trigger a specific horror event
                [chat] §e/eventmod madness <get/set/add> §7- Manage player madness
                [chat] §e/eventmod nightdim §7- Trigger night dimension manually
                """, game.run("/eventmod help"));
    }

    @Test
    void horrorEvents() {
        assertEquals("[chat] §8§oI see you...\n", game.run("/eventmod event 1"));
        assertEquals("Dev gets nausea for 100 ticks, amplifier 0\nDev gets blindness for 60 ticks, amplifier 0\n", game.run("/eventmod event 3"));
        // Event 7 takes 4.0 from a full 20.0, leaving 16.0; event 9 plays at the player's block 0
        // 64 0.
        assertEquals("Dev takes 4.0 fall damage, health 16.0\n", game.run("/eventmod event 7"));
        assertTrue(game.run("/eventmod event 9").contains("Dev hears eventmod:jumpscare (AMBIENT) at 0 64 0"));

        // Two blocks go 5 out on x and z from the player at 0 64 0, one 3 up and one 3 down, and a
        // third goes 6 out along x. Event 12 replaces the first two with f_50016_ and leaves the
        // third.
        game.level.m_7731_(new BlockPos(5, 67, -5), Blocks.f_50081_.m_49966_(), 3);
        game.level.m_7731_(new BlockPos(-5, 61, 5), Blocks.f_50082_.m_49966_(), 3);
        game.level.m_7731_(new BlockPos(6, 64, 0), Blocks.f_50081_.m_49966_(), 3);
        game.run("/eventmod event 12");
        assertTrue(blockIs(5, 67, -5, Blocks.f_50016_) && blockIs(-5, 61, 5, Blocks.f_50016_));
        assertTrue(blockIs(6, 64, 0, Blocks.f_50081_));

        assertTrue(game.run("/eventmod event 4").contains("Dev hears eventmod:jumpscare_new"));
        // Event 4 also spawns a friend 3 blocks from the player on x and z, at 3 64 3.
        FriendEntity friend = entities(FriendEntity.class).get(0);
        assertEquals(List.of(3.0, 64.0, 3.0), List.of(friend.m_20185_(), friend.m_20186_(), friend.m_20189_()));
    }

    @Test
    void kickSequence() {
        game.run("/eventmod event 40");
        // Each of the first 59 ticks after event 40 prints the chat line once, and after them the
        // player is still at 0 64 0 with m_146908_ at -180.0, and the one friend is still there.
        String shown = game.run("tick 59");
        assertEquals(59, shown.lines().filter(l -> l.equals("[chat] §4WHY YOU KILL ME??")).count());
        assertFalse(shown.contains("disconnected"));
        assertAt(0, 64, 0);
        assertEquals(-180.0F, game.player.m_146908_());
        assertEquals(1, entities(FriendEntity.class).size());

        shown = game.run("tick 5");
        // Only one more line comes before the disconnect, and run stops ticking once
        // disconnectReason is set, so the kick lands within ticks 60 to 64 and the friend is gone.
        assertTrue(shown.contains("Dev disconnected: §4I KILL YOU\n"), shown);
        assertEquals(1, shown.lines().filter(l -> l.contains("WHY YOU KILL ME")).count());
        assertEquals("§4I KILL YOU", game.player.f_8906_.disconnectReason.getString());
        assertTrue(entities(FriendEntity.class).isEmpty());
    }

    @Test
    void madness() {
        // Setting 40 and then adding -5 gives 35, as get confirms.
        assertEquals("[chat] §eMadness set to 40\n", game.run("/eventmod madness set 40"));
        assertEquals("[chat] §eAdded -5 to madness\n", game.run("/eventmod madness add -5"));
        assertEquals("[chat] §eMadness: 35\n", game.run("/eventmod madness get"));

        game.run("deop");
        // After deop the permission level is 0, and the error names the first node whose
        // requirement fails: madness passes, but set, add and event do not. The iventmod alias
        // leads into the same tree and fails at nightdim, while get still answers and the value
        // stays 35.
        assertEquals("error: Unknown or incomplete command at 'set'\n", game.run("/eventmod madness set 90"));
        assertEquals("error: Unknown or incomplete command at 'add'\n", game.run("/eventmod madness add 5"));
        assertEquals("error: Unknown or incomplete command at 'event'\n", game.run("/eventmod event 1"));
        assertEquals("error: Unknown or incomplete command at 'nightdim'\n", game.run("/iventmod nightdim"));
        assertEquals("[chat] §eMadness: 35\n", game.run("/eventmod madness get"));
    }

    @Test
    void nightTripByCommand() {
        String shown = game.run("/eventmod nightdim");
        // nightdim moves the player to the middle of a 5 by 5 floor of f_50080_ that covers 200000
        // to 200004 on x and z at y 5000, with a chest holding the first night note at one corner.
        assertAt(200002.5, 5001, 200002.5);
        assertTrue(blockIs(200000, 5000, 200000, Blocks.f_50080_) && blockIs(200004, 5000, 200004, Blocks.f_50080_));
        assertFalse(blockIs(200005, 5000, 200002, Blocks.f_50080_));
        assertTrue(blockIs(200000, 5001, 200000, Blocks.f_50087_));
        assertTrue(book(200000, 5001, 200000).contains("title=Night Note #1, author=???, pages=[{\"text\":\"I can still hear his voice... every night...\"}]"));
        assertTrue(shown.contains("Dev gets nausea for 80 ticks") && shown.contains("Dev gets blindness for 40 ticks"), shown);
        // The sound reports the block position, 200002 5001 200002, rather than the player's
        // 200002.5.
        assertTrue(shown.contains("Dev hears eventmod:jumpscare_new (AMBIENT) at 200002 5001 200002"), shown);

        // The trip lasts 600 ticks: after 599 the player is still on the floor, and the 600th
        // brings the line and the return to 0 64 0.
        game.run("tick 599");
        assertAt(200002.5, 5001, 200002.5);
        assertTrue(game.run("tick 1").contains("[chat] §8§oYou fall back into reality..."));
        assertAt(0, 64, 0);

        // Started from the_nether, the trip still ends at 0 64 0 in the_nether.
        game.run("dimension the_nether");
        game.run("/eventmod nightdim");
        game.run("tick 600");
        assertEquals("the_nether", game.player.m_9236_().m_46472_().location().path());
        assertAt(0, 64, 0);
    }

    @Test
    void alias() {
        assertEquals("[chat] §eMadness set to 12\n", game.run("/iventmod madness set 12"));
        assertEquals(12, StoryManager.getMadness(game.player));
    }

    @Test
    void welcomeOnce() {
        // 40 ticks are run so both welcome lines have time to come, yet each appears exactly once.
        String shown = game.run("tick 40");
        assertEquals(1, shown.lines().filter(l -> l.equals("[chat] §e[Recommended] Keep inventory is ON for this mod experience.")).count());
        assertEquals(1, shown.lines().filter(l -> l.equals("[chat] §7World height restrictions have been bypassed for horror events.")).count());
    }

    @Test
    void nightlyTrip() {
        // Time 12998 plus one tick is 12999 and nothing happens; the next tick reaches 13000 and
        // the trip begins.
        game.run("time 12998");
        game.run("tick 1");
        assertAt(0, 64, 0);
        assertTrue(game.run("tick 1").contains("[chat] §8§oThe darkness swallows you..."));
        assertAt(200002.5, 5001, 200002.5);
        game.run("tick 600");
        assertAt(0, 64, 0);
        // Set back to 13010 on the same day, the trip does not start again.
        game.run("time 13010");
        game.run("tick 1");
        assertAt(0, 64, 0);

        // Day 2 begins at 48000, and the refused sleep there starts the flashback. No ticks run
        // before 61000, which is 13000 into day 2, so the flashback is still on and the night trip
        // does not take the player from it.
        game.run("time 48000");
        game.run("sleep");
        game.run("time 60999");
        game.run("tick 1");
        assertAt(100000.5, 5001, 100000.5);
    }

    @Test
    void stalker() {
        game.run("time 37000");
        // 37000 plus 601 ticks is 37601, 13601 ticks into day 1, and by then the stalker has come
        // with its effects and scream.
        String shown = game.run("tick 601");
        assertTrue(shown.contains("Dev gets blindness for 200 ticks") && shown.contains("Dev gets darkness for 200 ticks"), shown);
        assertTrue(shown.contains("Dev hears eventmod:stalker_scream (PLAYERS) at 0 64 0"), shown);
        StalkerEntity stalker = entities(StalkerEntity.class).get(0);
        // The stalker stands 1.5 blocks from the player along z, with m_146908_ at 180.0.
        assertEquals(List.of(0.0, 64.0, 1.5), List.of(stalker.m_20185_(), stalker.m_20186_(), stalker.m_20189_()));
        assertEquals(180.0F, stalker.m_146908_());

        // It screams no more and stays for the next 39 ticks, and is removed on the 40th.
        assertFalse(game.run("tick 39").contains("stalker_scream"));
        assertFalse(stalker.m_213877_());
        game.run("tick 1");
        assertTrue(stalker.m_213877_());
    }

    @Test
    void flashback() {
        game.run("time 48000");
        // At 48000, the start of day 2, sleep is refused and the player is moved onto a floor of
        // f_50069_ covering 99950 to 100050 on x and z at y 5000. The first note is in a chest two
        // blocks along z from the middle.
        assertTrue(game.run("sleep").endsWith("Dev cannot sleep: OTHER_PROBLEM\n"));
        assertAt(100000.5, 5001, 100000.5);
        assertTrue(blockIs(99950, 5000, 99950, Blocks.f_50069_) && blockIs(100050, 5000, 100050, Blocks.f_50069_));
        assertFalse(blockIs(100051, 5000, 100000, Blocks.f_50069_));
        assertTrue(book(100000, 5001, 100002).contains("title=Note #1, author=???, pages=[{\"text\":\"I killed him...\"}]"));

        // The flashback lasts 500 ticks: after 499 the player is still there, and the 500th wakes
        // them back at 0 64 0.
        game.run("tick 499");
        assertAt(100000.5, 5001, 100000.5);
        assertTrue(game.run("tick 1").contains("[chat] §8§oYou wake up..."));
        assertAt(0, 64, 0);

        // The tick brings the clock to 109000, 13000 into day 4; sleep is then let through, and
        // 600 ticks later the player stands at 0 64 0.
        game.run("time 108999");
        game.run("tick 1");
        assertEquals("Dev sleeps\n", game.run("sleep"));
        game.run("tick 600");
        assertAt(0, 64, 0);
    }

    @Test
    void randomEventsCountPerDay() {
        // The 1 in 3500 roll itself is chance; its daily count is not.
        for (int i = 0; i < 6; i++) StoryManager.incrementEventsToday(game.player, 3);
        assertEquals(6, StoryManager.getEventsToday(game.player, 3));
        // The count is kept per day number, so day 4 starts at 1 after six on day 3.
        StoryManager.incrementEventsToday(game.player, 4);
        assertEquals(1, StoryManager.getEventsToday(game.player, 4));
    }

    @Test
    void friendCannotBeHarmed() {
        FriendEntity friend = ModEntities.FRIEND.get().m_20615_(game.level);
        // m_6469_ refuses the harm and returns false, health stays at the full 20.0, and a posted
        // LivingHurtEvent comes back cancelled; the stalker takes the same hit.
        assertFalse(friend.m_6469_(friend.m_269291_().m_268989_(), 5));
        assertEquals(20.0F, friend.health);
        assertTrue(MinecraftForge.EVENT_BUS.post(new LivingHurtEvent(friend, friend.m_269291_().m_268989_(), 5)));
        StalkerEntity stalker = ModEntities.STALKER.get().m_20615_(game.level);
        assertTrue(stalker.m_6469_(stalker.m_269291_().m_268989_(), 5));
    }

    @Test
    void highPlacesKeptClear() {
        EntityType<PathfinderMob> zombies = EntityType.Builder.<PathfinderMob>m_20704_((type, level) -> new PathfinderMob(type, level) { },
                MobCategory.MONSTER).m_20699_(0.6F, 1.95F).m_20712_("zombie");
        PathfinderMob high = zombies.m_20615_(game.level), low = zombies.m_20615_(game.level);
        high.m_6027_(0, 4001, 0);
        low.m_6027_(0, 64, 0);
        // A spawn at y 4001 is cancelled and marked so through isSpawnCancelled, while one at y 64
        // goes through.
        MobSpawnEvent.FinalizeSpawn spawn = new MobSpawnEvent.FinalizeSpawn(high);
        assertTrue(MinecraftForge.EVENT_BUS.post(spawn) && spawn.isSpawnCancelled());
        assertFalse(MinecraftForge.EVENT_BUS.post(new MobSpawnEvent.FinalizeSpawn(low)));

        // On the night floor, the mob at 200050 5001 200050, about 67 blocks from the player at
        // 200002.5, is removed on the next tick. The mob about 198 blocks off along x, the friend
        // and the player all remain.
        game.run("/eventmod nightdim");
        PathfinderMob near = zombies.m_20615_(game.level), far = zombies.m_20615_(game.level);
        FriendEntity friend = ModEntities.FRIEND.get().m_20615_(game.level);
        near.m_6027_(200050, 5001, 200050);
        far.m_6027_(200200, 5001, 200000);
        friend.m_6027_(200010, 5001, 200000);
        List.of(near, far, friend).forEach(game.level::m_7967_);
        game.run("tick 1");
        assertTrue(near.m_213877_());
        assertFalse(far.m_213877_() || friend.m_213877_() || game.player.m_213877_());
    }

    @Test
    void respawnKeepsStory() {
        // Madness 30 carries over to the new player object made on respawn, while the night trip
        // does not.
        game.run("/eventmod madness set 30");
        game.run("/eventmod nightdim");
        Object before = game.player;
        game.run("respawn");
        assertNotSame(before, game.player);
        assertEquals(30, StoryManager.getMadness(game.player));
        assertFalse(StoryManager.isInNightDim(game.player));
    }

    @Test
    void madnessBar(@TempDir Path dir) throws Exception {
        for (int madness : new int[] { 70, 30 }) {
            File file = dir.resolve(madness + ".png").toFile();
            game.run("/eventmod madness set " + madness);
            game.run("inventory " + file);
            BufferedImage image = ImageIO.read(file);
            // The screen is 320 by 240 and the panel 176 by 166, so the panel's corner is at 72,
            // 37 and the bar's reference point at 152, 47. The colour is bright red above 50
            // madness and dark red otherwise.
            int x = 72 + 80, y = 37 + 10, color = madness > 50 ? 0xFFFF0000 : 0xFF550000;
            assertEquals(color, image.getRGB(x, y + 12));
            // For 70 the fill runs from x 152 to 221 and 222 is black, the black part reaching at
            // least x + 99, while row y + 15 is panel grey again.
            assertEquals(color, image.getRGB(x + madness - 1, y + 14));
            assertEquals(0xFF000000, image.getRGB(x + madness, y + 10));
            assertEquals(0xFF000000, image.getRGB(x + 99, y + 12));
            assertEquals(0xFFC6C6C6, image.getRGB(x + 12, y + 15));
            boolean text = false;
            // Some pixel of the 60 by 9 area at the reference point must have the bar's colour,
            // which is how the text above the bar is detected.
            for (int tx = x; tx < x + 60; tx++) for (int ty = y; ty < y + 9; ty++) text |= image.getRGB(tx, ty) == color;
            assertTrue(text);
        }
    }
}
