// Stand-in for the server's world.
package net.minecraft.server.v1_13_R2;

public class WorldServer {
    private final ServerNBTManager dataManager;

    public WorldServer(ServerNBTManager dataManager) {
        this.dataManager = dataManager;
    }

    public ServerNBTManager getDataManager() {
        return dataManager;
    }
}
