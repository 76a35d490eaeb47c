/*
 * Suggests om arguments by position. The first word gets the sub commands. The second gets the
 * names of players with data files, for any sub command except reload. The third gets a game mode
 * for gamemode, or an online player for teleport. Every list is then cut to the entries that start
 * with the last typed word, ignoring case.
 */
package net.syranix.om.commands;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class TabComplete implements TabCompleter {
    /**
     * OfflineCommand validates sub commands and modes against these same lists, so a name added
     * here becomes accepted there too.
     */
    static final List<String> SUB_COMMANDS = Arrays.asList("inventory", "armor", "enderchest", "teleport", "gamemode", "reload");
    static final List<String> MODES = Arrays.asList("survival", "creative", "adventure", "spectator");

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        List<String> options = new ArrayList<>();
        // Lower-cased, so "ARMOR" gets the same suggestions as "armor".
        String sub = args[0].toLowerCase();
        if (args.length == 1) {
            options.addAll(SUB_COMMANDS);
        } else if (args.length == 2 && SUB_COMMANDS.contains(sub) && !sub.equals("reload")) {
            for (OfflinePlayer offlinePlayer : Bukkit.getOfflinePlayers()) {
                options.add(offlinePlayer.getName());
            }
        } else if (args.length == 3 && sub.equals("gamemode")) {
            options.addAll(MODES);
        } else if (args.length == 3 && sub.equals("teleport")) {
            for (Player p : Bukkit.getOnlinePlayers()) {
                options.add(p.getName());
            }
        }
        String typed = args[args.length - 1].toLowerCase();
        // For example, "gamemode Alice s" keeps survival and spectator and drops creative and
        // adventure.
        options.removeIf(option -> !option.toLowerCase().startsWith(typed));
        return options;
    }
}
