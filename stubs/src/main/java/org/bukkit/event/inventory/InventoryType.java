// Stand-in for Bukkit's inventory types.
package org.bukkit.event.inventory;

public enum InventoryType {
    PLAYER, ENDER_CHEST
}
