// Stand-in for Fabric API's FabricDataGenerator: the mod adds no providers, so it has no members.
package net.fabricmc.fabric.api.datagen.v1;

public class FabricDataGenerator {
}
