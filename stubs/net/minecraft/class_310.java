// Stands in for the game client: its one instance, sound manager, player and world.
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public SoundManager soundManager;
    public class_746 field_1724;
    public World field_1687;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public SoundManager method_1483() {
        return soundManager;
    }

    /**
     * Runs the task at once on the caller's thread, whereas the game queues calls from other
     * threads.
     */
    public synchronized void execute(Runnable task) {
        task.run();
    }

    public record World(Random method_8409) {
    }

    public static class SoundManager {
        public final List<String> events = new CopyOnWriteArrayList<>();
        private final List<class_2960> ids;
        private final Map<class_1113, Long> ends = new HashMap<>();

        public SoundManager(List<class_2960> ids) {
            this.ids = ids;
        }

        public List<class_2960> method_4864() {
            return ids;
        }

        public void method_4881() {
            ends.clear();
            log("stop all");
        }

        public void method_4873(class_1113 sound) {
            // Every sound lasts 1500 ms here.
            ends.put(sound, System.currentTimeMillis() + 1500);
            log("play " + sound);
        }

        public boolean method_4877(class_1113 sound) {
            return ends.getOrDefault(sound, 0L) > System.currentTimeMillis();
        }

        private void log(String event) {
            events.add(event);
            System.out.println(event);
        }
    }
}
