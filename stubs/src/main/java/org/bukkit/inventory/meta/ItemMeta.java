// Stand-in for Bukkit's item meta.
package org.bukkit.inventory.meta;

public class ItemMeta {
    private String displayName;

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
