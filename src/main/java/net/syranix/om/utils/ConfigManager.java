/*
 * Wraps the plugin's config.yml and a separate messages.yml in the plugin data folder. create
 * writes the bundled default files when they are missing, and loadMessages or reload fill the
 * static messages field that every ConfigManager instance shares. That field must be loaded before
 * any getMessagesString call. The string getters turn '&' into the '§' colour character, and each
 * getMessagesString overload builds on a smaller one, adding one placeholder.
 */
package net.syranix.om.utils;

import java.io.File;

import net.syranix.om.OfflineManager;

import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class ConfigManager {
    /**
     * Static, so the many short-lived ConfigManager instances created elsewhere all see the same
     * loaded messages.
     */
    public static FileConfiguration messages;

    public void create() {
        File config = new File(getDataFolder(), "config.yml");

        if (!config.exists()) {
            // copyDefaults plus saveDefaultConfig writes the bundled config.yml only when none
            // exists yet.
            OfflineManager.getInstance().getConfig().options().copyDefaults(true);
            OfflineManager.getInstance().saveDefaultConfig();
        }

        createMessageFile();
    }

    private void createMessageFile() {
        File messages = new File(getDataFolder(), "messages.yml");

        if (!messages.exists()) {
            // The replace flag is true, but this is reached only when the file is absent, so an
            // edited messages.yml is kept.
            OfflineManager.getInstance().saveResource("messages.yml", true);
        }
    }

    public void reload() {
        OfflineManager.getInstance().reloadConfig();
        // Rereads both files; the new messages object replaces the shared one for all instances.
        messages = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "messages.yml"));
    }

    public void loadMessages() {
        final File msg = new File(getDataFolder(), "messages.yml");
        messages = YamlConfiguration.loadConfiguration(msg);
    }

    public FileConfiguration getMessages() {
        return messages;
    }

    public File getDataFolder() {
        return OfflineManager.getInstance().getDataFolder();
    }

    public String getConfigString(String key) {
        // Every '&' becomes '§', for example "&cHello" becomes "§cHello".
        return OfflineManager.getInstance().getConfig().getString(key).replace("&", "§");
    }

    public boolean getConfigBool(String key) {
        return OfflineManager.getInstance().getConfig().getBoolean(key);
    }

    public String getMessagesString(String key) {
        return messages.getString(key).replace("&", "§");
    }

    public String getMessagesString(String key, Player player) {
        // For example "%player% opened it" with a player named Alex gives "Alex opened it" after
        // colour translation.
        return getMessagesString(key).replace("%player%", player.getName());
    }

    public String getMessagesString(String key, OfflinePlayer offlinePlayer) {
        return getMessagesString(key).replace("%offline_player%", offlinePlayer.getName());
    }

    public String getMessagesString(String key, String offlinePlayer) {
        return getMessagesString(key).replace("%offline_player%", offlinePlayer);
    }

    public String getMessagesString(String key, Player player, OfflinePlayer offlinePlayer) {
        // Placeholders are filled in chain order: colour first, then %player%, then
        // %offline_player%.
        return getMessagesString(key, player).replace("%offline_player%", offlinePlayer.getName());
    }

    public String getMessagesString(String key, OfflinePlayer offlinePlayer, OfflinePlayer target) {
        return getMessagesString(key, offlinePlayer).replace("%target%", target.getName());
    }

    public String getMessagesString(String key, Player player, OfflinePlayer offlinePlayer, String gameType) {
        // Adds %game_type% on top of the two-player overload, so a message can use all three
        // placeholders.
        return getMessagesString(key, player, offlinePlayer).replace("%game_type%", gameType);
    }
}
