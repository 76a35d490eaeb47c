// Stand-in for Bukkit's offline player; op and whitelist live in memory.
package org.bukkit;

import java.io.*;
import java.nio.file.Files;
import java.nio.file.attribute.FileTime;
import java.util.*;

import org.bukkit.craftbukkit.v1_13_R2.CraftServer;

public class OfflinePlayer {
    private static final Set<UUID> ops = new HashSet<>();
    private static final Set<UUID> whitelist = new HashSet<>();
    private final UUID id;
    private final String name;

    public OfflinePlayer(UUID id, String name) {
        this.id = id;
        this.name = name;
    }

    private File file() {
        return new File(((CraftServer) Bukkit.getServer()).data().getPlayerDir(), id + ".dat");
    }

    // When the data file was first or last written.
    private long played(String time) {
        try {
            // Bukkit prefers the played times stored in the player's data over file times.
            return ((FileTime) Files.getAttribute(file().toPath(), time)).toMillis();
        } catch (IOException e) {
            return 0;
        }
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return id;
    }

    public boolean isOnline() {
        return ((CraftServer) Bukkit.getServer()).players.containsKey(id);
    }

    public boolean hasPlayedBefore() {
        return file().exists();
    }

    public boolean isOp() {
        return ops.contains(id);
    }

    public void setOp(boolean op) {
        if (op)
            ops.add(id);
        else
            ops.remove(id);
    }

    public boolean isWhitelisted() {
        return whitelist.contains(id);
    }

    public void setWhitelisted(boolean whitelisted) {
        if (whitelisted)
            whitelist.add(id);
        else
            whitelist.remove(id);
    }

    // The stand-in server has no ban list and no beds.
    public boolean isBanned() {
        // Always false here; Bukkit answers from the server's ban list.
        return false;
    }

    public Location getBedSpawnLocation() {
        // Always null here; Bukkit gives the player's stored bed spawn.
        return null;
    }

    public long getFirstPlayed() {
        return played("creationTime");
    }

    public long getLastPlayed() {
        return played("lastModifiedTime");
    }

    public Map<String, Object> serialize() {
        return Collections.singletonMap("UUID", id.toString());
    }
}
