/*
 * Builds menu copies of an offline player's main inventory, armor with off-hand, and ender chest,
 * each titled from config.yml. Each build makes a new OfflineUser and copies its items into a new
 * inventory, so the menu is not linked to the stored data. Changes only go back through
 * OfflineInventoryListener. That listener also reads and clears the static maps, keyed by the
 * editing Player, which hold the menu each editor has open.
 */
package net.syranix.om.utils;

import java.util.HashMap;

import net.syranix.om.api.OfflineUser;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class InventoryMenu {
    private final OfflinePlayer offlinePlayer;
    private final ConfigManager manager;
    public static HashMap<Player, Inventory> hasInventory = new HashMap<>();
    public static HashMap<Player, Inventory> hasEnderChest = new HashMap<>();
    public static HashMap<Player, Inventory> hasArmorInventory = new HashMap<>();

    public InventoryMenu(OfflinePlayer offlinePlayer) {
        this.offlinePlayer = offlinePlayer;
        this.manager = new ConfigManager();
    }

    /**
     * Barrier item named "null" that fills unused armor-menu slots; the listener cancels clicks on
     * those slots.
     */
    private ItemStack filler() {
        ItemStack stack = new ItemStack(Material.BARRIER);
        ItemMeta meta = stack.getItemMeta();
        assert meta != null;
        meta.setDisplayName("null");
        stack.setItemMeta(meta);
        return stack;
    }

    public Inventory offlineInventory() {
        Inventory inventory = Bukkit.createInventory(null, InventoryType.PLAYER,
                manager.getConfigString("offline-inventory.name"));
        OfflineUser user = new OfflineUser(offlinePlayer);
        // Copies slot by slot up to the menu's size, reading the same index from the stored
        // inventory.
        for (int i = 0; i < inventory.getSize(); i++) {
            inventory.setItem(i, user.getInventory().getItem(i));
        }
        return inventory;
    }

    public Inventory offlineArmor() {
        // Nine slots: 0 to 3 hold helmet down to boots, 4 the off-hand, 5 to 8 filler. The
        // listener reverses 0 to 3 into the armor array's boots-first order.
        Inventory inventory = Bukkit.createInventory(null, 9,
                manager.getConfigString("offline-armor.name"));
        OfflineUser user = new OfflineUser(offlinePlayer);
        inventory.setItem(0, user.getInventory().getHelmet());
        inventory.setItem(1, user.getInventory().getChestplate());
        inventory.setItem(2, user.getInventory().getLeggings());
        inventory.setItem(3, user.getInventory().getBoots());
        inventory.setItem(4, user.getInventory().getItemInOffHand());
        for (int slot = 5; slot < inventory.getSize(); slot++) {
            inventory.setItem(slot, filler());
        }
        return inventory;
    }

    public Inventory offlineEnderChest() {
        Inventory inventory = Bukkit.createInventory(null, InventoryType.ENDER_CHEST, manager.getConfigString("offline-enderchest.name"));
        OfflineUser user = new OfflineUser(offlinePlayer);
        // The ender chest menu has the same size as the stored ender chest, so contents are copied
        // in one call.
        inventory.setContents(user.getEnderChest().getContents());
        return inventory;
    }
}
