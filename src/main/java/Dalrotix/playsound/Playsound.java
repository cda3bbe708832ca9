/*
 * Common Fabric entrypoint; its initializer is empty, so it registers nothing.
 */
package Dalrotix.playsound;

import net.fabricmc.api.ModInitializer;

public class Playsound implements ModInitializer {
    @Override
    public void onInitialize() {
    }
}
