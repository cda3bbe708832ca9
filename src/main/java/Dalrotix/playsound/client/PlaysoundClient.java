/*
 * Registers two client commands: playsound turns one greedy argument into a sound ID, pitch and
 * loop flag, and stopsound ends playback and any loop. playSoundCommand stops current sounds,
 * cancels a running loop by replacing the scheduler, then calls playSound, which checks the ID and
 * starts an instance at the player's position. For looping, the ID, pitch and latest instance sit
 * in fields that a once-per-second scheduled task reads through class_310.method_1551().execute,
 * replaying the sound when the instance is no longer reported as playing. Feedback goes to the
 * player's chat.
 */
package Dalrotix.playsound.client;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_1109;
import net.minecraft.class_1113;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_746;

@Environment(EnvType.CLIENT)
public class PlaysoundClient implements ClientModInitializer {

    /**
     * Suggests every ID from method_4864() whose full string or path part (method_12832) starts
     * with the lowercased typed text; typing "ambient" offers each ID whose full form or path
     * begins with "ambient". If method_1483() is null, nothing is suggested. Because the remaining
     * text also holds any pitch or loop words after a space, no ID matches once those are typed.
     */
    private static final SuggestionProvider<FabricClientCommandSource> SOUND_SUGGESTIONS = (context, builder) -> {
        class_310 client = class_310.method_1551();
        if (client.method_1483() == null) {
            return builder.buildFuture();
        }
        String input = builder.getRemaining().toLowerCase();

        for (class_2960 id : client.method_1483().method_4864()) {
            String idString = id.toString();
            if (idString.startsWith(input) || id.method_12832().startsWith(input)) {
                builder.suggest(idString);
            }
        }

        return builder.buildFuture();
    };

    /**
     * Loop state shared by the command handlers and the scheduled checker: isLooping gates
     * replays, loopingSoundId and loopingPitch are what gets replayed, and currentLoopingInstance
     * is overwritten by every playSound call.
     */
    private boolean isLooping = false;
    private String loopingSoundId;
    private float loopingPitch = 1.0f;
    private class_1113 currentLoopingInstance;
    /**
     * A shut-down executor accepts no new tasks, so whenever a loop is cancelled this is replaced
     * with a fresh one.
     */
    private ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();


    @Override
    public void onInitializeClient() {
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            dispatcher.register(ClientCommandManager.literal("playsound")
                    .then(ClientCommandManager.argument("args", StringArgumentType.greedyString())
                            .suggests(SOUND_SUGGESTIONS)
                            .executes(context -> {
                                String args = StringArgumentType.getString(context, "args");
                                // Splitting on single spaces turns "minecraft:x 1.5 true" into
                                // pitch 1.5 with looping on; a non-numeric pitch falls back to
                                // 1.0, and any third word other than "true" (any case) leaves
                                // looping off.
                                String[] parts = args.split(" ");
                                String soundId = parts[0];
                                float pitch = parts.length > 1 ? parseFloat(parts[1], 1.0f) : 1.0f;
                                boolean loop = parts.length > 2 && Boolean.parseBoolean(parts[2]);
                                return playSoundCommand(context, soundId, pitch, loop);
                            })
                            ));

            dispatcher.register(ClientCommandManager.literal("stopsound")
                    .executes(context -> {
                        // The flag is cleared and a new scheduler installed so a later looping
                        // playsound can schedule again; the confirmation is sent only when
                        // method_1483() is non-null.
                        isLooping = false;
                        if (!scheduler.isShutdown()) {
                            scheduler.shutdownNow();
                        }
                        scheduler = Executors.newSingleThreadScheduledExecutor();
                        class_310 client = class_310.method_1551();
                        if (client.method_1483() != null) {
                            client.method_1483().method_4881();
                            sendMsg(context, "§eStopped all sounds.");
                        }
                        return 1;
                    })
    );
        });
    }

/**
 * Returns 1 on success and 0 when playSound rejects the request. Sounds are stopped and any loop
 * cancelled before validation, so even a bad ID silences what was playing.
 */
private int playSoundCommand(CommandContext<FabricClientCommandSource> context, String soundId, float pitch, boolean loop) {
    class_310 client = class_310.method_1551();
    if (client.method_1483() != null) {
        client.method_1483().method_4881();
    }

    if (isLooping) {
        isLooping = false;
        // Cancel the previous loop checker so loops don't stack up
        scheduler.shutdownNow();
        scheduler = Executors.newSingleThreadScheduledExecutor();
    }

    if (!playSound(soundId, pitch)) return 0; // Initial play

    // Loop fields are set only after a successful first play, so the checker starts with
    // currentLoopingInstance already pointing at that instance.
    if (loop) {
        isLooping = true;
        loopingSoundId = soundId;
        loopingPitch = pitch;
        startLoopChecker(); // Start the checker
    }

    sendMsg(context, "§aPlaying sound: " + soundId + " at pitch " + pitch + (loop ? " (looping)" : ""));
    return 1;
}

    /**
     * Returns false silently when field_1724 is null, and with a chat message for an unparseable
     * or unlisted ID. The instance uses volume 100 and the given pitch at the player's current
     * coordinates, and is stored in currentLoopingInstance even when not looping.
     */
    private boolean playSound(String soundIdString, float pitch) {
        class_310 client = class_310.method_1551();
        class_746 player = client.field_1724;

        if (player == null) return false;

        class_2960 id = class_2960.method_12829(soundIdString);
        if (id == null) {
            sendMsgToPlayer("§cInvalid sound ID format.");
            return false;
        }

        // Availability is judged against the same method_4864() set the suggestions come from.
        if (!client.method_1483().method_4864().contains(id)) {
            sendMsgToPlayer("§cSound not found: " + id);
            return false;
        }

        class_3414 soundEvent = class_3414.method_47908(id);

        class_1109 soundInstance = new class_1109(
                soundEvent,
                class_3419.field_15250,
                100.0f,
                pitch,
                client.field_1687.method_8409(),
                player.method_23317(), player.method_23318(), player.method_23321()
        );

        currentLoopingInstance = soundInstance;
        client.method_1483().method_4873(soundInstance);
        return true;
    }

    /**
     * The timer thread only posts the check to execute; the field reads and sound calls run in
     * that callback. The first check comes after one second, so a restart can trail the sound's
     * end by up to about a second.
     */
    private void startLoopChecker() {
        // Schedule a task that runs every 1 second
        scheduler.scheduleAtFixedRate(() -> class_310.method_1551().execute(() -> {
            class_310 client = class_310.method_1551();
            // Skips ticks while the sound manager or an instance is missing instead of throwing.
            if (client.method_1483() == null || currentLoopingInstance == null) {
                return;
            }

            // Check if the instance is still considered active by the sound manager
            boolean isPlaying = client.method_1483().method_4877(currentLoopingInstance);

            // If the sound has stopped AND we are supposed to be looping, restart it
            if (!isPlaying && isLooping) {
                // Each replay stores a new instance, so the next check watches the replay. If
                // playSound fails here, isLooping stays true and the next tick tries again.
                playSound(loopingSoundId, loopingPitch);
            }
        }), 1, 1, TimeUnit.SECONDS); // Run every 1 second
    }

    /**
     * Parses the pitch word; "abc" yields the default 1.0, while Float.parseFloat also accepts
     * forms such as "2f" or "1e0".
     */
    private float parseFloat(String str, float defaultValue) {
        try {
            return Float.parseFloat(str);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    private void sendMsg(CommandContext<FabricClientCommandSource> context, String message) {
        context.getSource().getPlayer().method_7353(class_2561.method_30163(message), false);
    }

    /**
     * Unlike sendMsg, this needs no command context and drops the message when field_1724 is null,
     * so playSound can report errors from the scheduled checker too.
     */
    private void sendMsgToPlayer(String message) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 != null) {
            client.field_1724.method_7353(class_2561.method_30163(message), false);
        }
    }
}
