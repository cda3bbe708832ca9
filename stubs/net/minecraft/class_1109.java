// Stands in for the game's positioned sound instance.
package net.minecraft;

import java.util.Random;

/**
 * Takes java.util.Random, not the game's own random type.
 */
public record class_1109(class_3414 sound, class_3419 category, float volume, float pitch, Random random,
        double x, double y, double z) implements class_1113 {
    @Override
    public String toString() {
        return sound.id() + " at " + x + " " + y + " " + z + ", pitch " + pitch + ", volume " + volume + ", " + category;
    }
}
