/*
 * Presents an offline player's stored main inventory as a 41-slot PlayerInventory, built on
 * OfflineItems. The armor and off-hand accessors map to fixed indexes of that list. Each call
 * reads the whole stored list again, and each write saves the whole list again.
 */
package net.syranix.om.api.inventory;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class OfflineInventory extends OfflineItems implements PlayerInventory {
    public OfflineInventory(OfflinePlayer offlinePlayer) {
        super(offlinePlayer, "Inventory", 41);
    }

    /**
     * The helmet is the top of the armor range, so it maps to 39.
     */
    @Override
    public ItemStack getHelmet() {
        return getItem(39);
    }

    @Override
    public ItemStack getChestplate() {
        return getItem(38);
    }

    @Override
    public ItemStack getLeggings() {
        return getItem(37);
    }

    @Override
    public ItemStack getBoots() {
        return getItem(36);
    }

    @Override
    public void setArmorContents(ItemStack[] items) {
        ItemStack[] contents = getContents();
        // Copies four items into 36 to 39, boots first. An array shorter than four throws before
        // anything is saved, and longer arrays lose their extra entries.
        System.arraycopy(items, 0, contents, 36, 4);
        setContents(contents);
    }

    @Override
    public ItemStack getItemInOffHand() {
        return getItem(40);
    }

    @Override
    public void setItemInOffHand(ItemStack item) {
        setItem(40, item);
    }

    // An offline player has no entity to hold the inventory.
    @Override
    public HumanEntity getHolder() {
        return null;
    }
}
