/*
 * Handles the om command in a fixed order. It checks for reload first, then the argument rules,
 * then refuses unknown or online targets, and only then acts. gamemode, and teleport with a target
 * player, work from any sender and change the stored data through OfflineUser. Teleporting oneself
 * and the three menus need a player sender. Opening a menu records the viewer's inventory in one
 * of InventoryMenu's static maps, and the edited player's UUID in OfflineUser.playerEdited.
 */
package net.syranix.om.commands;

import net.syranix.om.api.OfflineUser;
import net.syranix.om.utils.ConfigManager;
import net.syranix.om.utils.InventoryMenu;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class OfflineCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        ConfigManager manager = new ConfigManager();
        // With no arguments, sub is empty and the usage check below catches it.
        String sub = args.length > 0 ? args[0].toLowerCase() : "";
        // Can be null here, but fewer than two arguments always ends in the usage branch, so
        // hasPlayedBefore is never called on null.
        OfflinePlayer offlinePlayer = args.length > 1 ? Bukkit.getOfflinePlayer(args[1]) : null;
        // reload needs no player name, so it is tested before the argument rules; extra arguments
        // after it are ignored.
        if (sub.equals("reload")) {
            manager.reload();
            sender.sendMessage(manager.getMessagesString("reload.done"));
        } else if (args.length < 2 || !TabComplete.SUB_COMMANDS.contains(sub) || sub.equals("gamemode")
                && (args.length < 3 || !TabComplete.MODES.contains(args[2].toLowerCase()))
                || sub.equals("teleport") && args.length > 2 && Bukkit.getPlayer(args[2]) == null) {
            // Reached when there are fewer than two arguments, or the sub command is unknown, or
            // gamemode has no listed mode, or teleport names a third player who is not online. For
            // example, "/om gamemode Alice flying" ends here.
            sender.sendMessage(manager.getMessagesString("usage"));
        } else if (!offlinePlayer.hasPlayedBefore()) {
            // args[1] fills the placeholder, so the name is echoed exactly as it was typed.
            sender.sendMessage(manager.getMessagesString("player.unknown", args[1]));
        } else if (offlinePlayer.isOnline()) {
            // The live data of an online player would overwrite the file when they leave.
            sender.sendMessage(manager.getMessagesString("player.online"));
        } else if (sub.equals("gamemode")) {
            // The mode was already matched against MODES, so the upper-cased name is a valid
            // GameMode constant for valueOf.
            String gameType = args[2].toLowerCase();
            new OfflineUser(offlinePlayer).setGameMode(GameMode.valueOf(gameType.toUpperCase()));
            // The overload that fills %player% takes a player; the console is named here.
            sender.sendMessage(sender instanceof Player
                    ? manager.getMessagesString("gamemode.done", (Player) sender, offlinePlayer, gameType)
                    : manager.getMessagesString("gamemode.done", offlinePlayer)
                            .replace("%player%", sender.getName()).replace("%game_type%", gameType));
        } else if (sub.equals("teleport") && args.length > 2) {
            // A null lookup here was already answered with usage above.
            Player target = Bukkit.getPlayer(args[2]);
            // Writes the online target's position into the offline player's stored data.
            new OfflineUser(offlinePlayer).teleport(target);
            sender.sendMessage(manager.getMessagesString("teleport.target", offlinePlayer, target));
        } else if (!(sender instanceof Player)) {
            // Menus and teleporting oneself both need a Player to open the inventory or to move.
            sender.sendMessage(manager.getMessagesString("sender.not-player"));
        } else if (sub.equals("teleport")) {
            ((Player) sender).teleport(new OfflineUser(offlinePlayer).getLocation());
            sender.sendMessage(manager.getMessagesString("teleport.done", (Player) sender, offlinePlayer));
        } else {
            // Only inventory, armor or enderchest get here; openMenu treats anything that is not
            // inventory or armor as the ender chest.
            openMenu((Player) sender, offlinePlayer, sub);
        }
        // Always true, so Bukkit never prints the command's own usage text; every answer comes
        // from the messages file.
        return true;
    }

    private void openMenu(Player p, OfflinePlayer offlinePlayer, String sub) {
        // A menu still open is written back first, so its close does not end the new one.
        p.closeInventory();
        InventoryMenu menu = new InventoryMenu(offlinePlayer);
        Inventory inventory;
        if (sub.equals("inventory")) {
            inventory = menu.offlineInventory();
            // Each kind of menu is recorded in its own static map of InventoryMenu, keyed by the
            // viewer.
            InventoryMenu.hasInventory.put(p, inventory);
        } else if (sub.equals("armor")) {
            inventory = menu.offlineArmor();
            InventoryMenu.hasArmorInventory.put(p, inventory);
        } else {
            inventory = menu.offlineEnderChest();
            InventoryMenu.hasEnderChest.put(p, inventory);
        }
        // The edited player is recorded by UUID before the inventory is opened.
        OfflineUser.playerEdited.put(p, offlinePlayer.getUniqueId());
        p.openInventory(inventory);
    }
}
