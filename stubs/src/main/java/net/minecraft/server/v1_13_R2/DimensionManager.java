// Stand-in for the server's dimensions.
package net.minecraft.server.v1_13_R2;

public class DimensionManager {
    public static final DimensionManager OVERWORLD = new DimensionManager();
}
