// Stand-in for Bukkit's player; what they are sent or shown is printed.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_13_R2.inventory.CraftInventory;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.*;

public class Player extends OfflinePlayer implements HumanEntity, CommandSender {
    private final PlayerInventory inventory = new CraftInventory(this, 41, "Inventory");
    private final Inventory enderChest = new CraftInventory(this, 27, "Ender Chest");
    private Location location;
    private Inventory openMenu;

    public Player(UUID id, String name, Location location) {
        super(id, name);
        this.location = location;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public Inventory getEnderChest() {
        return enderChest;
    }

    @Override
    public Location getLocation() {
        return location;
    }

    /**
     * Fires no teleport event and returns nothing, unlike Bukkit's teleport, which fires one and
     * returns a boolean.
     */
    public void teleport(Location location) {
        this.location = location;
        sendMessage("teleported to " + location);
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[" + getName() + "] " + message.replaceAll("\u00a7.", ""));
    }

    // With no menu open, the top inventory is the player's own.
    @Override
    public InventoryView getOpenInventory() {
        // In Bukkit this top inventory would be the crafting grid instead.
        return new InventoryView(openMenu != null ? openMenu : inventory);
    }

    public void openInventory(Inventory menu) {
        closeInventory();
        openMenu = menu;
        sendMessage("opened " + menu);
    }

    public void closeInventory() {
        if (openMenu != null) {
            Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this, openMenu));
            openMenu = null;
        }
    }
}
