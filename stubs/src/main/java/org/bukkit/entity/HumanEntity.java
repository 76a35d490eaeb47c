// Stand-in for Bukkit's human entity.
package org.bukkit.entity;

import org.bukkit.inventory.InventoryView;

public interface HumanEntity extends Entity {
    InventoryView getOpenInventory();
}
