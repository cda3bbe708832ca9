// Stands in for Fabric API's client command source.
package net.fabricmc.fabric.api.client.command.v2;

import net.minecraft.class_746;

public interface FabricClientCommandSource {
    class_746 getPlayer();
}
