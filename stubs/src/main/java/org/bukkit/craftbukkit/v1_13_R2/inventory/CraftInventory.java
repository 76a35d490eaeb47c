// Stand-in for CraftBukkit's inventories: menus, ender chests and players' (armor 36-40).
package org.bukkit.craftbukkit.v1_13_R2.inventory;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.*;

public class CraftInventory implements PlayerInventory {
    private final HumanEntity holder;
    private final ItemStack[] items;
    private final String title;

    public CraftInventory(HumanEntity holder, int size, String title) {
        this.holder = holder;
        this.items = new ItemStack[size];
        this.title = title;
    }

    @Override
    public int getSize() {
        return items.length;
    }

    @Override
    public ItemStack getItem(int index) {
        return items[index];
    }

    @Override
    public void setItem(int index, ItemStack item) {
        items[index] = item;
    }

    @Override
    public ItemStack[] getContents() {
        return items.clone();
    }

    @Override
    public void setContents(ItemStack[] contents) {
        Arrays.fill(items, null);
        // Longer arrays are cut to the inventory's size and shorter ones leave the rest empty;
        // Bukkit rejects arrays longer than the inventory.
        System.arraycopy(contents, 0, items, 0, Math.min(contents.length, items.length));
    }

    @Override
    public ItemStack getHelmet() {
        return items[39];
    }

    @Override
    public ItemStack getChestplate() {
        return items[38];
    }

    @Override
    public ItemStack getLeggings() {
        return items[37];
    }

    @Override
    public ItemStack getBoots() {
        return items[36];
    }

    @Override
    public void setArmorContents(ItemStack[] armor) {
        // Fewer than four items throw here, where Bukkit accepts a shorter array.
        System.arraycopy(armor, 0, items, 36, 4);
    }

    @Override
    public ItemStack getItemInOffHand() {
        return items[40];
    }

    @Override
    public void setItemInOffHand(ItemStack item) {
        items[40] = item;
    }

    @Override
    public HumanEntity getHolder() {
        return holder;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("\"" + title + "\":");
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null && items[i].getType() != Material.AIR) {
                text.append(" ").append(i).append("=").append(items[i]);
            }
        }
        return text.toString();
    }
}
