/*
 * Exposes an offline player's ender chest, stored under EnderItems, as 27 slots.
 */
package net.syranix.om.api.inventory;

import org.bukkit.OfflinePlayer;

public class OfflineEnderChest extends OfflineItems {
    public OfflineEnderChest(OfflinePlayer offlinePlayer) {
        super(offlinePlayer, "EnderItems", 27);
    }
}
