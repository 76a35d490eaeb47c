// Stand-in for CraftBukkit's item stack conversion.
package org.bukkit.craftbukkit.v1_13_R2.inventory;

import java.util.Locale;

import net.minecraft.server.v1_13_R2.ItemStack;
import org.bukkit.Material;

public final class CraftItemStack {
    public static org.bukkit.inventory.ItemStack asBukkitCopy(ItemStack item) {
        // Only type and count convert; item meta is dropped, which Bukkit copies.
        return new org.bukkit.inventory.ItemStack(Material.valueOf(item.id.substring(10).toUpperCase(Locale.ROOT)), item.count);
    }

    public static ItemStack asNMSCopy(org.bukkit.inventory.ItemStack item) {
        return new ItemStack("minecraft:" + item.getType().name().toLowerCase(Locale.ROOT), item.getAmount());
    }
}
