// Stand-in for Bukkit's entry point to the server.
package org.bukkit;

import java.util.*;

import net.minecraft.server.v1_13_R2.NBTTagCompound;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_13_R2.CraftServer;
import org.bukkit.craftbukkit.v1_13_R2.inventory.CraftInventory;
import org.bukkit.entity.*;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
    private static CraftServer server;

    public static void setServer(CraftServer server) {
        Bukkit.server = server;
    }

    public static Server getServer() {
        return server;
    }

    public static PluginCommand getPluginCommand(String name) {
        return server.commands.get(name);
    }

    public static PluginManager getPluginManager() {
        return server.pluginManager;
    }

    public static List<World> getWorlds() {
        return server.worlds;
    }

    public static Collection<Player> getOnlinePlayers() {
        return server.players.values();
    }

    public static Player getPlayer(String name) {
        for (Player p : server.players.values()) {
            // Only a whole name matches here, ignoring case; Bukkit also falls back to a name
            // prefix.
            if (p.getName().equalsIgnoreCase(name)) {
                return p;
            }
        }
        return null;
    }

    public static OfflinePlayer getOfflinePlayer(String name) {
        return new OfflinePlayer(CraftServer.uuid(name), name);
    }

    public static OfflinePlayer getOfflinePlayer(UUID id) {
        NBTTagCompound nbt = server.data().getPlayerData(id.toString());
        return server.players.containsKey(id) ? server.players.get(id)
                : new OfflinePlayer(id, nbt == null ? null : nbt.getCompound("bukkit").getString("lastKnownName"));
    }

    public static OfflinePlayer[] getOfflinePlayers() {
        return Arrays.stream(server.data().getPlayerDir().list())
                .map(file -> getOfflinePlayer(UUID.fromString(file.replace(".dat", "")))).toArray(OfflinePlayer[]::new);
    }

    public static Inventory createInventory(HumanEntity owner, InventoryType type, String title) {
        // Every type but PLAYER gets 27 slots here; Bukkit sizes each type by its own default.
        return createInventory(owner, type == InventoryType.PLAYER ? 41 : 27, title);
    }

    public static Inventory createInventory(HumanEntity owner, int size, String title) {
        return new CraftInventory(owner, size, title);
    }
}
