// Stand-in for the server console: runs the stand-in server on a folder, playing lines of standard input.
package org.bukkit.craftbukkit;

import java.io.*;
import java.util.*;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.craftbukkit.v1_13_R2.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.*;

public class Main implements CommandSender {
    private final CraftServer server;

    public Main(CraftServer server) {
        this.server = server;
    }

    /**
     * Unlike CraftBukkit's launcher, which parses server options, this takes only the server
     * folder, defaulting to "server". It then plays each standard-input line as a scripted player
     * or console action until the input ends.
     */
    public static void main(String[] args) throws ReflectiveOperationException {
        Main console = new Main(new CraftServer(new File(args.length > 0 ? args[0] : "server")));
        Scanner in = new Scanner(System.in, "UTF-8");
        while (in.hasNextLine()) {
            console.line(in.nextLine());
        }
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[console] " + message.replaceAll("\u00a7.", ""));
    }

    @Override
    public String getName() {
        return "CONSOLE";
    }

    // <name> join|quit|give <MATERIAL> [amount]|/<command>|tab <command>|put <slot> <MATERIAL> [amount]|click <slot> [MATERIAL]|close
    public void line(String line) {
        String[] words = line.trim().split(" +");
        String action = words.length > 1 ? words[1] : "";
        // Trailing spaces are kept: "tab om " completes a new word.
        String rest = line.replaceFirst("^\\s*\\S+\\s*", "");
        Player p = Bukkit.getPlayer(words[0]);
        CommandSender sender = words[0].equals("console") ? this : p;
        Inventory top = p == null ? null : p.getOpenInventory().getTopInventory();
        try {
            if (p == null && action.equals("join")) {
                server.join(words[0]);
            } else if (sender == null) {
                System.out.println(words[0] + " is not online");
            } else if (rest.startsWith("/") || action.equals("tab")) {
                command(sender, action.equals("tab") ? rest.substring(4) : rest.substring(1).trim(), action.equals("tab"));
            } else if (action.equals("quit")) {
                server.quit(p);
            } else if (action.equals("give")) {
                p.getInventory().setItem(Arrays.asList(p.getInventory().getContents()).subList(0, 36).indexOf(null), item(words, 2));
                p.sendMessage(p.getInventory().toString());
            } else if (action.equals("put")) {
                top.setItem(Integer.parseInt(words[2]), item(words, 3));
            } else if (action.equals("click")) {
                InventoryClickEvent e = new InventoryClickEvent(p, top, Integer.parseInt(words[2]), words.length > 3 ? item(words, 3) : null);
                Bukkit.getPluginManager().callEvent(e);
                p.sendMessage("click " + (e.isCancelled() ? "cancelled" : "allowed"));
            } else if (action.equals("close")) {
                p.closeInventory();
            } else {
                System.out.println("Unknown line");
            }
        } catch (IOException | RuntimeException e) {
            System.out.println("Error: " + e);
        }
    }

    // Prints the completions of the last word, or runs the command, which answers its usage if not run.
    private void command(CommandSender sender, String line, boolean tab) {
        String[] words = line.split(tab ? " " : " +", -1);
        PluginCommand command = Bukkit.getPluginCommand(words[0].toLowerCase());
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        if (tab) {
            // A command with no tab completer throws here, where Bukkit falls back to completing
            // player names.
            System.out.println(command.getTabCompleter().onTabComplete(sender, command, words[0], args));
        } else if (command.getExecutor() == null || !command.getExecutor().onCommand(sender, command, words[0], args)) {
            // The usage is sent with <command> replaced by the typed label, as Bukkit does, but a
            // command declared without usage throws here instead of getting "/" and its name.
            sender.sendMessage(command.getUsage().replace("<command>", words[0]));
        }
    }

    // The MATERIAL [amount] words from index i as an item; AIR empties a slot.
    private static ItemStack item(String[] words, int i) {
        Material type = Material.valueOf(words[i].toUpperCase());
        return type == Material.AIR ? null : new ItemStack(type, words.length > i + 1 ? Integer.parseInt(words[i + 1]) : 1);
    }
}
