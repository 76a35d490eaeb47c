/*
 * Bootstraps the plugin: onEnable stores the running instance for getInstance, has ConfigManager
 * create its files and then load messages, and only when the only-api config value is false
 * registers the offlinemanager command, its tab completer and the inventory listener. With
 * only-api true the plugin still enables, but only its API classes do anything.
 */
package net.syranix.om;

import net.syranix.om.commands.OfflineCommand;
import net.syranix.om.commands.TabComplete;
import net.syranix.om.listeners.OfflineInventoryListener;
import net.syranix.om.utils.ConfigManager;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

@SuppressWarnings("ConstantConditions")
public class OfflineManager extends JavaPlugin {
    private static OfflineManager instance;

    @Override
    public void onEnable() {
        // Set first so getInstance already returns this plugin to any code run by the steps that
        // follow.
        OfflineManager.setInstance(this);
        createFiles();
        loadFiles();
        // createFiles has already run here, so the only-api flag is read only after
        // ConfigManager.create().
        if (!onlyAPI()) {
            registerCommand();
            registerListeners();
        }
        log("Enabled!");
    }

    @Override
    public void onDisable() {
        log("Disabled!");
    }

    public static OfflineManager getInstance() {
        return instance;
    }

    private void log(String message) {
        getLogger().info(message);
    }

    private static void setInstance(OfflineManager offlineManager) {
        OfflineManager.instance = offlineManager;
    }

    private void createFiles() {
        new ConfigManager().create();
    }

    private void loadFiles() {
        new ConfigManager().loadMessages();
    }

    private void registerCommand() {
        // getPluginCommand returns null for a command this plugin does not declare, so
        // offlinemanager must be declared in the plugin description.
        Bukkit.getPluginCommand("offlinemanager").setExecutor(new OfflineCommand());
        Bukkit.getPluginCommand("offlinemanager").setTabCompleter(new TabComplete());
    }

    private void registerListeners() {
        Bukkit.getPluginManager().registerEvents(new OfflineInventoryListener(), this);
    }

    private boolean onlyAPI() {
        return new ConfigManager().getConfigBool("only-api");
    }
}
