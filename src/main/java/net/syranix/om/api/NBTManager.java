/*
 * Reads and writes a player's saved data directly through the server internals. getNBT and
 * getServerNBT both reach the overworld's data manager, and save writes a compound to the player's
 * UUID file in that manager's player directory. Callers get a compound with getNBT, change it,
 * then hand it to save along with getServerNBT(), so each edit reads and rewrites the whole file.
 */
package net.syranix.om.api;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import net.minecraft.server.v1_13_R2.DimensionManager;
import net.minecraft.server.v1_13_R2.MinecraftServer;
import net.minecraft.server.v1_13_R2.NBTCompressedStreamTools;
import net.minecraft.server.v1_13_R2.NBTTagCompound;
import net.minecraft.server.v1_13_R2.ServerNBTManager;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.craftbukkit.v1_13_R2.CraftServer;

@SuppressWarnings("Duplicates")
public class NBTManager {

    public NBTTagCompound getNBT(OfflinePlayer offlinePlayer) {
        // Player data is always taken from the overworld's data manager, whatever world the player
        // was last in.
        ServerNBTManager serverNBT = (ServerNBTManager) getServer().getWorldServer(DimensionManager.OVERWORLD).getDataManager();
        return serverNBT.getPlayerData(offlinePlayer.getUniqueId().toString());
    }

    public ServerNBTManager getServerNBT() {
        return (ServerNBTManager) getServer().getWorldServer(DimensionManager.OVERWORLD).getDataManager();
    }

    public void save(NBTTagCompound nbtTagCompound, ServerNBTManager serverNBTManager, OfflinePlayer offlinePlayer) {
        // The target is the player directory plus the UUID and .dat; FileOutputStream replaces any
        // existing file of that name.
        try (FileOutputStream out = new FileOutputStream(new File(serverNBTManager.getPlayerDir(), offlinePlayer.getUniqueId() + ".dat"))) {
            NBTCompressedStreamTools.a(nbtTagCompound, out);
        } catch (IOException e) {
            // Rethrown unchecked, so an OfflineUser setter without its own try block passes the
            // failure to its caller.
            throw new UncheckedIOException(e);
        }
    }

    private MinecraftServer getServer() {
        return ((CraftServer) Bukkit.getServer()).getServer();
    }
}
