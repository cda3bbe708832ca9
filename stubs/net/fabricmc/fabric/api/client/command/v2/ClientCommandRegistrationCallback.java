// Stands in for Fabric API's client command registration event.
package net.fabricmc.fabric.api.client.command.v2;

import java.util.ArrayList;

public interface ClientCommandRegistrationCallback {
    Event EVENT = new Event();

    /**
     * Takes an Object where Fabric passes a CommandRegistryAccess.
     */
    void register(ClientCommandManager.Dispatcher dispatcher, Object registryAccess);

    class Event extends ArrayList<ClientCommandRegistrationCallback> {
        public void register(ClientCommandRegistrationCallback callback) {
            add(callback);
        }
    }
}
