/*
 * Reads and writes one NBT list of an offline player's data file as a Bukkit Inventory. Nothing is
 * cached. Every getItem or setItem call loads the whole list through NBTManager. Every write
 * rebuilds the list and saves the player's compound, so changing one slot costs a full read and a
 * full save.
 */
package net.syranix.om.api.inventory;

import net.syranix.om.api.NBTManager;
import net.minecraft.server.v1_13_R2.NBTTagCompound;
import net.minecraft.server.v1_13_R2.NBTTagList;

import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.craftbukkit.v1_13_R2.inventory.CraftItemStack;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

// An item list of an offline player's data: indexes 0-35 are stored as Slot 0-35, 36-39 (boots to
// helmet) as 100-103 and 40 (off hand) as -106.
class OfflineItems implements Inventory {
    private final NBTManager manager = new NBTManager();
    private final OfflinePlayer offlinePlayer;
    private final String key;
    private final int size;

    OfflineItems(OfflinePlayer offlinePlayer, String key, int size) {
        this.offlinePlayer = offlinePlayer;
        this.key = key;
        this.size = size;
    }

    @Override
    public int getSize() {
        return size;
    }

    @Override
    public ItemStack getItem(int index) {
        // Builds a fresh array each call, so an index outside 0 to size-1 throws
        // ArrayIndexOutOfBoundsException.
        return getContents()[index];
    }

    @Override
    public void setItem(int index, ItemStack item) {
        // Read, modify, write: the other slots are saved back exactly as they were read.
        ItemStack[] items = getContents();
        items[index] = item;
        setContents(items);
    }

    @Override
    public ItemStack[] getContents() {
        ItemStack[] items = new ItemStack[size];
        // Asks for a list of compounds, NBT type 10.
        NBTTagList list = manager.getNBT(offlinePlayer).getList(key, 10);
        for (int i = 0; i < list.size(); i++) {
            NBTTagCompound item = list.getCompound(i);
            int slot = item.getByte("Slot");
            // Slot -106 gives 40, and slots 100 to 103 give 36 to 39 (for example 103 - 64 = 39).
            // Any other value is kept as it is, and the next check drops anything outside 0 to
            // size-1.
            int index = slot == -106 ? 40 : slot >= 100 ? slot - 64 : slot;
            if (index >= 0 && index < size) {
                items[index] = CraftItemStack.asBukkitCopy(net.minecraft.server.v1_13_R2.ItemStack.a(item));
            }
        }
        return items;
    }

    @Override
    public void setContents(ItemStack[] items) {
        NBTTagCompound nbt = manager.getNBT(offlinePlayer);
        NBTTagList list = new NBTTagList();
        // Entries past size are ignored, and a shorter array leaves the higher slots empty.
        for (int i = 0; i < Math.min(items.length, size); i++) {
            // Null and AIR entries are left out of the list rather than stored as empty items.
            if (items[i] != null && items[i].getType() != Material.AIR) {
                NBTTagCompound item = new NBTTagCompound();
                // The inverse of the read mapping: 36 becomes 100, 39 becomes 103 and 40 becomes
                // -106. For the 27-slot ender chest, i is always below 36.
                item.setByte("Slot", (byte) (i < 36 ? i : i == 40 ? -106 : i + 64));
                CraftItemStack.asNMSCopy(items[i]).save(item);
                list.add(item);
            }
        }
        // Replaces the whole list, so any slot not written in this call ends up empty.
        nbt.set(key, list);
        manager.save(nbt, manager.getServerNBT(), offlinePlayer);
    }
}
