// Stands in for Fabric API's data generator, which here only counts the packs created.
package net.fabricmc.fabric.api.datagen.v1;

public class FabricDataGenerator {
    public int packs;

    /**
     * Only counts, unlike Fabric's, which returns a pack to add providers to.
     */
    public void createPack() {
        packs++;
    }
}
