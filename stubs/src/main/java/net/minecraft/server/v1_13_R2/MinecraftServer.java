// Stand-in for the server internals.
package net.minecraft.server.v1_13_R2;

import java.io.File;

public class MinecraftServer {
    private final WorldServer overworld;

    public MinecraftServer(File worldDir) {
        overworld = new WorldServer(new ServerNBTManager(worldDir));
    }

    public WorldServer getWorldServer(DimensionManager dimension) {
        // Every dimension gives the overworld here.
        return overworld;
    }
}
