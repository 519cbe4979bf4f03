/*
 * Checks the limits the story rules keep, through typed lines and through StoryManager directly,
 * each test on a new game.
 */
package com.example.eventmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.eventmod.system.StoryManager;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.UUID;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The rules that the jobs rest on. */
class RulesTest {
    private Main game;

    @BeforeEach
    void start() throws Exception {
        game = Main.start(new PrintStream(OutputStream.nullOutputStream()));
    }

    @Test
    void madnessKeptWithinZeroToHundred() {
        game.run("/eventmod madness set 95");
        // 95 plus 10 is held at 100, and 100 minus 150 at 0, instead of going past either end.
        game.run("/eventmod madness add 10");
        assertEquals(100, StoryManager.getMadness(game.player));
        game.run("/eventmod madness add -150");
        assertEquals(0, StoryManager.getMadness(game.player));
    }

    @Test
    void cameraLockRunsOut() {
        UUID target = UUID.randomUUID();
        StoryManager.lockCamera(game.player, target, 3);
        // A lock of 3 survives three decrements and is cleared on the fourth, so a lock of n lasts
        // through n decrements.
        for (int i = 0; i < 3; i++) StoryManager.decrementLockTicks(game.player);
        assertEquals(target, StoryManager.getLockedTarget(game.player));
        StoryManager.decrementLockTicks(game.player);
        assertNull(StoryManager.getLockedTarget(game.player));
    }

    @Test
    void sleepRefusedOnlyOnEvenDaysAfterDayZeroOnceADay() {
        // Days are counted in steps of 24000 ticks. Day 0 at 0 and day 1 at 24000 allow sleep, day
        // 2 at 48000 refuses once and allows the second try, and day 4 at 96000 refuses again.
        assertEquals("Dev sleeps\n", game.run("sleep"));
        game.run("time 24000");
        assertEquals("Dev sleeps\n", game.run("sleep"));
        game.run("time 48000");
        assertTrue(game.run("sleep").endsWith("Dev cannot sleep: OTHER_PROBLEM\n"));
        assertEquals("Dev sleeps\n", game.run("sleep"));
        game.run("time 96000");
        assertTrue(game.run("sleep").endsWith("Dev cannot sleep: OTHER_PROBLEM\n"));
    }

    @Test
    void commandParserRefusesWhatIsOutOfBounds() {
        // The parser refuses values outside the command's bounds before the command runs, so
        // madness stays 0. An unknown word fails at that word, and input that ends on a node with
        // no command names the whole input.
        assertEquals("error: Integer must not be less than 1, found 0\n", game.run("/eventmod event 0"));
        assertEquals("error: Integer must not be more than 50, found 51\n", game.run("/eventmod event 51"));
        assertEquals("error: Integer must not be more than 100, found 101\n", game.run("/eventmod madness set 101"));
        assertEquals(0, StoryManager.getMadness(game.player));
        assertEquals("error: Unknown or incomplete command at 'scare'\n", game.run("/eventmod scare"));
        assertEquals("error: Unknown or incomplete command: eventmod madness\n", game.run("/eventmod madness"));
    }
}
