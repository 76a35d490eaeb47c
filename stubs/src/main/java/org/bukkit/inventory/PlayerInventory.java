// Stand-in for Bukkit's player inventory: 0-35 main, 36-39 boots to helmet, 40 off hand.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public interface PlayerInventory extends Inventory {
    ItemStack getHelmet();

    ItemStack getChestplate();

    ItemStack getLeggings();

    ItemStack getBoots();

    void setArmorContents(ItemStack[] items);

    ItemStack getItemInOffHand();

    void setItemInOffHand(ItemStack item);

    HumanEntity getHolder();
}
