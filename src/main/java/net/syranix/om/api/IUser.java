/*
 * Declares the player view the API works with, for a player who may be offline: identity, ban,
 * whitelist and operator state, experience and level, health and food, game mode, world and
 * position, and the inventory and ender chest. Many methods mirror ones on OfflinePlayer or
 * Player, so callers can read and change an offline player through one type; OfflineUser
 * implements it.
 */
package net.syranix.om.api;

import java.util.Map;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

public interface IUser {

    OfflinePlayer getOfflinePlayer();

    @SuppressWarnings("unused")
    String getName();

    @SuppressWarnings({"WeakerAccess", "unused"})
    String getDisplayName();

    @SuppressWarnings({"WeakerAccess", "unused"})
    String getCustomName();

    @SuppressWarnings("unused")
    float getExp();

    @SuppressWarnings("unused")
    void setExp(float exp);

    @SuppressWarnings({"unused", "WeakerAccess"})
    int getLevel();

    @SuppressWarnings("unused")
    void setLevel(int level);

    boolean hasPlayedBefore();

    UUID getUniqueId();

    boolean isOnline();

    void setWhiteListed(boolean whiteListed);

    Location getBedSpawnLocation();

    long getFirstPlayed();

    @SuppressWarnings("unused")
    long getLastPlayed();

    boolean isBanned();

    @SuppressWarnings("unused")
    boolean isWhiteListed();

    boolean isOp();

    Map<String, Object> serialize();

    void setOp(boolean op);

    @SuppressWarnings("unused")
    GameMode getGameMode();

    /**
     * Both teleport forms move the player to a place; the Entity form goes to that entity's
     * location.
     */
    @SuppressWarnings("unused")
    void teleport(Location location);

    void teleport(Entity entity);

    Server getServer();

    /**
     * Health is set as an int but read back as a double.
     */
    @SuppressWarnings("unused")
    void setHealth(int health);

    double getHealth();

    void setFoodLevel(int foodLevel);

    @SuppressWarnings("unused")
    int getFoodLevel();

    World getWorld();

    @SuppressWarnings("unused")
    Location getLocation();

    PlayerInventory getInventory();

    @SuppressWarnings("unused")
    Inventory getEnderChest();

    void setGameMode(GameMode gameMode);
}
