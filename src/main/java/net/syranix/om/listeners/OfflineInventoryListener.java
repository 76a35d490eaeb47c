/*
 * Writes changes made in the offline-edit menus back to the edited player's data, and guards
 * clicks in those menus. Each handler compares the event's top inventory with the editor's entries
 * in InventoryMenu's three static maps, then uses the target UUID stored for that editor in
 * OfflineUser.playerEdited. On close, the menu contents are copied onto a freshly built
 * OfflineUser, and the editor's playerEdited entry and matching menu entry are removed. On click,
 * moves are cancelled while the target is online or when the config forbids them. If the target
 * joins while a menu is still open, the menu contents go straight onto the live player.
 */
package net.syranix.om.listeners;

import net.syranix.om.api.OfflineUser;
import net.syranix.om.utils.ConfigManager;
import net.syranix.om.utils.InventoryMenu;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class OfflineInventoryListener implements Listener {
    @EventHandler
    void inventoryClose(InventoryCloseEvent e) {
        if (e.getPlayer() instanceof Player) {
            Player p = (Player) e.getPlayer();
            Inventory inventory = InventoryMenu.hasInventory.get(p);
            Inventory armorInventory = InventoryMenu.hasArmorInventory.get(p);
            Inventory enderInventory = InventoryMenu.hasEnderChest.get(p);

            if (e.getInventory().equals(inventory)) {
                // playerEdited maps the editing player to the target's UUID, so this branch relies
                // on that entry still existing when the menu closes.
                OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(OfflineUser.playerEdited.get(p));
                OfflineUser offlineUser = new OfflineUser(offlinePlayer);
                offlineUser.getInventory().setContents(inventory.getContents());
                // Removing both entries ends this session; entries in the other two menu maps for
                // the same editor stay untouched.
                OfflineUser.playerEdited.remove(p);
                InventoryMenu.hasInventory.remove(p);
            } else if (e.getInventory().equals(armorInventory)) {
                OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(OfflineUser.playerEdited.get(p));
                OfflineUser offlineUser = new OfflineUser(offlinePlayer);
                // Menu slots run helmet to boots; armor contents run boots to helmet
                ItemStack[] armorContents = {
                        armorInventory.getItem(3),
                        armorInventory.getItem(2),
                        armorInventory.getItem(1),
                        armorInventory.getItem(0),
                };
                // Only menu slots 0 to 4 are written back; slots 5 to 8 hold filler barriers from
                // InventoryMenu and are ignored.
                offlineUser.getInventory().setArmorContents(armorContents);
                // Slot 4 is the off-hand in the layout built by InventoryMenu.offlineArmor.
                offlineUser.getInventory().setItemInOffHand(armorInventory.getItem(4));
                OfflineUser.playerEdited.remove(p);
                InventoryMenu.hasArmorInventory.remove(p);
            } else if (e.getInventory().equals(enderInventory)) {
                OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(OfflineUser.playerEdited.get(p));
                OfflineUser offlineUser = new OfflineUser(offlinePlayer);
                // The ender chest menu has the same slot layout as the real ender chest, so
                // contents copy across one to one.
                offlineUser.getEnderChest().setContents(enderInventory.getContents());
                OfflineUser.playerEdited.remove(p);
                InventoryMenu.hasEnderChest.remove(p);
            }
        }
    }

    @EventHandler
    void inventoryClick(InventoryClickEvent e) {
        if (e.getWhoClicked() instanceof Player) {
            Player p = (Player) e.getWhoClicked();
            Inventory inventory = InventoryMenu.hasInventory.get(p);
            Inventory armorInventory = InventoryMenu.hasArmorInventory.get(p);
            Inventory enderInventory = InventoryMenu.hasEnderChest.get(p);
            // A new ConfigManager reads the plugin's config; messages come from its static field,
            // which must already be loaded.
            ConfigManager manager = new ConfigManager();
            // The checks apply only when the clicked slot or the cursor holds an item.
            boolean holdsItem = e.getCurrentItem() != null && !e.getCurrentItem().getType().equals(Material.AIR)
                    || e.getCursor() != null && !e.getCursor().getType().equals(Material.AIR);

            // getInventory is the top inventory of the view, so clicks in the editor's own
            // inventory, such as shift-clicks, are also covered while the menu is open.
            if (e.getInventory().equals(inventory)) {
                if (holdsItem) {
                    // Editing is refused while the target is online; the message is sent even if
                    // the config check below would also cancel.
                    if (Bukkit.getOfflinePlayer(OfflineUser.playerEdited.get(p)).isOnline()) {
                        p.sendMessage(manager.getMessagesString("player.online"));
                        e.setCancelled(true);
                    }
                    if (!manager.getConfigBool("offline-inventory.interact"))
                        e.setCancelled(true);
                }
            } else if (e.getInventory().equals(armorInventory)) {
                if (holdsItem) {
                    if (Bukkit.getOfflinePlayer(OfflineUser.playerEdited.get(p)).isOnline()) {
                        p.sendMessage(manager.getMessagesString("player.online"));
                        e.setCancelled(true);
                    }
                    if (!manager.getConfigBool("offline-armor.interact"))
                        e.setCancelled(true);
                    // Clicks in the menu itself at slot 5 or higher hit the barrier fillers and
                    // are always cancelled; for example slot 4 (off-hand) stays editable when
                    // interaction is allowed.
                    if (e.getClickedInventory().equals(armorInventory) && e.getSlot() >= 5) {
                        e.setCancelled(true);
                    }
                }
            } else if (e.getInventory().equals(enderInventory)) {
                if (holdsItem) {
                    if (Bukkit.getOfflinePlayer(OfflineUser.playerEdited.get(p)).isOnline()) {
                        p.sendMessage(manager.getMessagesString("player.online"));
                        e.setCancelled(true);
                    }
                    if (!manager.getConfigBool("offline-enderchest.interact"))
                        e.setCancelled(true);
                }
            }
        }
    }

    @EventHandler
    void playerJoin(PlayerJoinEvent e) {
        if (OfflineUser.playerEdited.containsValue(e.getPlayer().getUniqueId())) {
            for (Player editor : OfflineUser.playerEdited.keySet()) {
                if (OfflineUser.playerEdited.get(editor).equals(e.getPlayer().getUniqueId())) {
                    Player target = e.getPlayer();
                    Inventory inventory = InventoryMenu.hasInventory.get(editor);
                    Inventory armorInventory = InventoryMenu.hasArmorInventory.get(editor);
                    Inventory enderInventory = InventoryMenu.hasEnderChest.get(editor);
                    // The editor's current top inventory decides which menu is copied; if none of
                    // the three is on top, nothing changes. The map entries stay, so closing the
                    // menu later still runs the close handler's write.
                    if (editor.getOpenInventory().getTopInventory().equals(inventory)) {
                        target.getInventory().setContents(inventory.getContents());
                    } else if (editor.getOpenInventory().getTopInventory().equals(armorInventory)) {
                        ItemStack[] armorContents = {
                                armorInventory.getItem(3),
                                armorInventory.getItem(2),
                                armorInventory.getItem(1),
                                armorInventory.getItem(0),
                        };
                        target.getInventory().setArmorContents(armorContents);
                        target.getInventory().setItemInOffHand(armorInventory.getItem(4));
                    } else if (editor.getOpenInventory().getTopInventory().equals(enderInventory)) {
                        target.getEnderChest().setContents(enderInventory.getContents());
                    }
                }
            }
        }
    }
}
