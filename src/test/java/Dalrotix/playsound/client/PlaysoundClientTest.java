/*
 * Starts the game and mod through Main.start, then types command lines into the returned
 * dispatcher and checks what reached the player's chat and the sound manager's event log. Played
 * sounds are counted as log lines beginning with "play ", and the loop tests sleep past the 1500
 * ms that each sound lasts.
 */
package Dalrotix.playsound.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import Dalrotix.playsound.Playsound;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.minecraft.class_310;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PlaysoundClientTest {
    private ClientCommandManager.Dispatcher dispatcher;
    private List<String> chat;
    private List<String> sounds;

    @BeforeEach
    void startGame() throws Exception {
        // Main.start puts a new sound manager and player on the shared client, so each test begins
        // with empty chat and event lists.
        dispatcher = Main.start();
        chat = class_310.method_1551().field_1724.chat();
        sounds = class_310.method_1551().method_1483().events;
    }

    @Test
    void modLoadsItsEntrypoints() throws Exception {
        assertTrue(Main.entrypoints("main").get(0) instanceof Playsound);
        assertTrue(Main.entrypoints("client").get(0) instanceof PlaysoundClient);
    }

    @Test
    void playsAtPitchAfterStoppingAll() {
        run("playsound block.note_block.harp 2.0");
        assertEquals(List.of("stop all",
                "play minecraft:block.note_block.harp at 500.0 64.0 -500.0, pitch 2.0, volume 100.0, field_15250"), sounds);
        assertEquals(List.of("§aPlaying sound: block.note_block.harp at pitch 2.0"), chat);
    }

    @Test
    void rejectsBadIdsAndFallsBackOnBadPitch() {
        // Bad:Id fails the lowercase namespace check and parses to null. minecraft:nope parses but
        // is not in the manager's id list. oops is not a number, so the pitch falls back to 1.0,
        // and only that sound plays.
        run("playsound Bad:Id");
        run("playsound minecraft:nope 1 true");
        run("playsound ambient.cave oops");
        assertEquals(List.of("§cInvalid sound ID format.", "§cSound not found: minecraft:nope",
                "§aPlaying sound: ambient.cave at pitch 1.0"), chat);
        assertEquals(1, plays());
    }

    @Test
    void loopReplaysAfterTheSoundEndsUntilStopped() throws Exception {
        run("playsound ambient.cave 1 true");
        assertEquals(List.of("§aPlaying sound: ambient.cave at pitch 1.0 (looping)"), chat);
        // 3000 ms spans the first sound's 1500 ms end and one replay, which gives two plays in
        // all.
        Thread.sleep(3000);
        assertEquals(2, plays());
        run("stopsound");
        Thread.sleep(2000);
        assertEquals(2, plays());
    }

    @Test
    void newPlayEndsTheLoop() throws Exception {
        run("playsound ambient.cave 1 true");
        run("playsound block.note_block.harp");
        // The harp play stops the loop, so the cave sound is not replayed after it ends.
        Thread.sleep(3000);
        assertEquals(2, plays());
    }

    @Test
    void stopsoundStopsAllSounds() {
        run("stopsound");
        assertEquals(List.of("stop all"), sounds);
        assertEquals(List.of("§eStopped all sounds."), chat);
    }

    @Test
    void completesByFullIdOrPathUntilASpace() {
        assertEquals(List.of("minecraft:ambient.cave"), dispatcher.complete("playsound amb"));
        // Minecraft:E matching minecraft:entity.cat.ambient shows that the typed text is compared
        // with the full id regardless of case.
        assertEquals(List.of("minecraft:entity.cat.ambient"), dispatcher.complete("playsound Minecraft:E"));
    }

    @Test
    void dataGenerationCreatesOnePack() throws Exception {
        assertEquals(1, Main.datagen());
    }

    /**
     * Execution goes through class_310.execute, which runs the command on this thread, so its chat
     * and sounds are recorded before run returns.
     */
    private void run(String line) {
        assertTrue(dispatcher.execute(line));
    }

    private long plays() {
        return sounds.stream().filter(event -> event.startsWith("play ")).count();
    }
}
