/*
 * Implements IUser for a player who may be offline. Identity, ban, whitelist and operator calls go
 * straight to the wrapped OfflinePlayer, while experience, level, health, food, game mode, world
 * and position are read from and written to the player's saved data through NBTManager. Each of
 * those getters loads the saved compound afresh, and each of those setters loads it, changes its
 * keys and saves the whole compound back, so no player data is held here between calls.
 * Inventories come from OfflineInventory and OfflineEnderChest built on the same player.
 */
package net.syranix.om.api;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import net.syranix.om.api.inventory.OfflineEnderChest;
import net.syranix.om.api.inventory.OfflineInventory;
import net.minecraft.server.v1_13_R2.NBTTagCompound;
import net.minecraft.server.v1_13_R2.NBTTagList;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

@SuppressWarnings("ALL")
public class OfflineUser implements IUser {
    /**
     * NBTManager keeps no state of its own, so every call through it goes back to the saved data.
     */
    private final NBTManager manager = new NBTManager();
    private final OfflinePlayer offlinePlayer;

    /**
     * Static, so one map is shared by every OfflineUser and any code that reaches this class.
     */
    public static HashMap<Player, UUID> playerEdited = new HashMap<>();

    public OfflineUser(OfflinePlayer offlinePlayer) {
        this.offlinePlayer = offlinePlayer;
    }

    @Override
    public OfflinePlayer getOfflinePlayer() {
        return offlinePlayer;
    }

    @Override
    public String getName() {
        return offlinePlayer.getName();
    }

    /**
     * Display and custom name both return the account name, the same value as getName.
     */
    @Override
    public String getDisplayName() {
        return offlinePlayer.getName();
    }

    @Override
    public String getCustomName() {
        return offlinePlayer.getName();
    }

    @Override
    public float getExp() {
        NBTTagCompound nbt = manager.getNBT(offlinePlayer);
        // XpP holds progress toward the next level, not total experience; the level itself is kept
        // under XpLevel.
        return nbt.getFloat("XpP");
    }

    @Override
    public void setExp(float exp) {
        NBTTagCompound nbt = manager.getNBT(offlinePlayer);
        // The whole compound is loaded before one key is set so all other saved fields are written
        // back unchanged.
        nbt.setFloat("XpP", exp);
        manager.save(nbt, manager.getServerNBT(), offlinePlayer);
    }

    @Override
    public int getLevel() {
        NBTTagCompound nbt = manager.getNBT(offlinePlayer);
        return nbt.getInt("XpLevel");
    }

    @Override
    public void setLevel(int level) {
        NBTTagCompound nbt = manager.getNBT(offlinePlayer);
        nbt.setInt("XpLevel", level);
        manager.save(nbt, manager.getServerNBT(), offlinePlayer);
    }

    @Override
    public boolean hasPlayedBefore() {
        return offlinePlayer.hasPlayedBefore();
    }

    @Override
    public UUID getUniqueId() {
        return offlinePlayer.getUniqueId();
    }

    @Override
    public boolean isOnline() {
        return offlinePlayer.isOnline();
    }

    @Override
    public void setWhiteListed(boolean whiteListed) {
        offlinePlayer.setWhitelisted(whiteListed);
    }

    @Override
    public Location getBedSpawnLocation() {
        return offlinePlayer.getBedSpawnLocation();
    }

    @Override
    public long getFirstPlayed() {
        return offlinePlayer.getFirstPlayed();
    }

    @Override
    public long getLastPlayed() {
        return offlinePlayer.getLastPlayed();
    }

    @Override
    public boolean isBanned() {
        return offlinePlayer.isBanned();
    }

    @Override
    public boolean isWhiteListed() {
        return offlinePlayer.isWhitelisted();
    }

    @Override
    public boolean isOp() {
        return offlinePlayer.isOp();
    }

    @Override
    public Map<String, Object> serialize() {
        return offlinePlayer.serialize();
    }

    @Override
    public void setOp(boolean op) {
        offlinePlayer.setOp(op);
    }

    /**
     * Maps the stored number 0, 1, 2, 3 to survival, creative, adventure, spectator; any other
     * number yields null.
     */
    @Override
    public GameMode getGameMode() {
        GameMode gameMode = null;
        switch (getGameModeType()) {
            case 0:
                gameMode = GameMode.SURVIVAL;
                break;
            case 1:
                gameMode = GameMode.CREATIVE;
                break;
            case 2:
                gameMode = GameMode.ADVENTURE;
                break;
            case 3:
                gameMode = GameMode.SPECTATOR;
                break;
            default:
                break;
        }
        return gameMode;
    }

    private int getGameModeType() {
        NBTTagCompound nbt = manager.getNBT(offlinePlayer);
        return nbt.getInt("playerGameType");
    }

    @Override
    public void teleport(Location location) {
        NBTTagCompound nbt = manager.getNBT(offlinePlayer);
        // locNBT only serves to create tagged values, which are then fetched by key and added to
        // the two lists.
        NBTTagCompound locNBT = new NBTTagCompound();
        locNBT.setDouble("x", location.getX());
        locNBT.setDouble("y", location.getY());
        locNBT.setDouble("z", location.getZ());
        locNBT.setFloat("yaw", location.getYaw());
        locNBT.setFloat("pitch", location.getPitch());
        // Pos holds x, y, z and Rotation holds yaw, pitch in that order, the indices getX through
        // getPitch read back.
        NBTTagList locationList = new NBTTagList();
        locationList.add(locNBT.get("x"));
        locationList.add(locNBT.get("y"));
        locationList.add(locNBT.get("z"));
        NBTTagList rotationList = new NBTTagList();
        rotationList.add(locNBT.get("yaw"));
        rotationList.add(locNBT.get("pitch"));
        nbt.set("Rotation", rotationList);
        nbt.set("Pos", locationList);
        // When the location has no world this throws before save, so nothing set above reaches the
        // file.
        nbt.setString("SpawnWorld", Objects.requireNonNull(location.getWorld()).getName());
        // The server finds the world by its UUID, or by the dimension where there is none.
        nbt.setInt("Dimension", location.getWorld().getEnvironment().getId());
        // The world UID is stored as its high and low 64 bits; joining the two halves gives back
        // the same UUID.
        nbt.setLong("WorldUUIDMost", location.getWorld().getUID().getMostSignificantBits());
        nbt.setLong("WorldUUIDLeast", location.getWorld().getUID().getLeastSignificantBits());
        manager.save(nbt, manager.getServerNBT(), offlinePlayer);
    }

    @Override
    public void teleport(Entity entity) {
        // Takes the entity's current location, so its yaw and pitch are written too.
        this.teleport(entity.getLocation());
    }

    @Override
    public Server getServer() {
        return Bukkit.getServer();
    }

    /**
     * Any exception, including the unchecked I/O error from save, is printed and not rethrown, so
     * the method returns normally even when nothing was saved.
     */
    @Override
    public void setHealth(int health) {
        try {
            NBTTagCompound nbt = manager.getNBT(offlinePlayer);
            nbt.setFloat("Health", (short) health);
            manager.save(nbt, manager.getServerNBT(), offlinePlayer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public double getHealth() {
        NBTTagCompound nbt = manager.getNBT(offlinePlayer);
        return nbt.getFloat("Health");
    }

    @Override
    public void setFoodLevel(int foodLevel) {
        try {
            NBTTagCompound nbt = manager.getNBT(offlinePlayer);
            nbt.setInt("foodLevel", foodLevel);
            manager.save(nbt, manager.getServerNBT(), offlinePlayer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getFoodLevel() {
        NBTTagCompound nbt = manager.getNBT(offlinePlayer);
        return nbt.getInt("foodLevel");
    }

    /**
     * Returns the first loaded world whose environment id equals the stored Dimension, or null
     * when none matches; with several worlds of one environment, the order of Bukkit.getWorlds
     * decides.
     */
    @Override
    public World getWorld() {
        NBTTagCompound nbt = manager.getNBT(offlinePlayer);
        // Dimension is -1 for the nether, 0 the overworld and 1 the end.
        for (World world : Bukkit.getWorlds()) {
            if (world.getEnvironment().getId() == nbt.getInt("Dimension")) {
                return world;
            }
        }
        return null;
    }

    /**
     * Each getter used here loads the compound again, so one call reads the saved data six times,
     * counting getWorld.
     */
    @Override
    public Location getLocation() {
        return new Location(this.getWorld(), this.getX(), this.getY(),
                this.getZ(), this.getYaw(), this.getPitch());
    }

    private double getX() {
        NBTTagCompound nbt = manager.getNBT(offlinePlayer);
        // Pos index 0 is x, 1 is y and 2 is z, as teleport writes them.
        return ((NBTTagList) nbt.get("Pos")).k(0);
    }

    private double getY() {
        NBTTagCompound nbt = manager.getNBT(offlinePlayer);
        return ((NBTTagList) nbt.get("Pos")).k(1);
    }

    private double getZ() {
        NBTTagCompound nbt = manager.getNBT(offlinePlayer);
        return ((NBTTagList) nbt.get("Pos")).k(2);
    }

    private float getYaw() {
        NBTTagCompound nbt = manager.getNBT(offlinePlayer);
        // Rotation index 0 is yaw and 1 is pitch.
        return ((NBTTagList) nbt.get("Rotation")).l(0);
    }

    private float getPitch() {
        NBTTagCompound nbt = manager.getNBT(offlinePlayer);
        return ((NBTTagList) nbt.get("Rotation")).l(1);
    }

    @Override
    public PlayerInventory getInventory() {
        // A new wrapper on each call, built from the same OfflinePlayer.
        return new OfflineInventory(offlinePlayer);
    }

    @Override
    public Inventory getEnderChest() {
        return new OfflineEnderChest(offlinePlayer);
    }

    /**
     * Reverse of getGameMode: creative stores 1, adventure 2, spectator 3, and survival or any
     * other value, null included, stores 0.
     */
    @Override
    public void setGameMode(GameMode gameMode) {
        int gameType = 0;
        if (gameMode == GameMode.CREATIVE) {
            gameType = 1;
        }
        if (gameMode == GameMode.ADVENTURE) {
            gameType = 2;
        }
        if (gameMode == GameMode.SPECTATOR) {
            gameType = 3;
        }
        NBTTagCompound nbt = manager.getNBT(offlinePlayer);
        nbt.setInt("playerGameType", gameType);
        manager.save(nbt, manager.getServerNBT(), offlinePlayer);
    }
}
