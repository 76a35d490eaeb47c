// Stand-in for the server's player data files.
package net.minecraft.server.v1_13_R2;

import java.io.*;

public class ServerNBTManager {
    private final File playerDir;

    public ServerNBTManager(File worldDir) {
        playerDir = new File(worldDir, "playerdata");
        playerDir.mkdirs();
    }

    public File getPlayerDir() {
        return playerDir;
    }

    // Null where the player has no file.
    public NBTTagCompound getPlayerData(String uuid) {
        try (InputStream in = new FileInputStream(new File(playerDir, uuid + ".dat"))) {
            return NBTCompressedStreamTools.a(in);
        } catch (FileNotFoundException e) {
            return null;
        } catch (IOException e) {
            // A damaged file throws here; the server logs it and gives null.
            throw new UncheckedIOException(e);
        }
    }
}
