// Stand-in for the Minecraft 1.13.2 server: loads the plug-in, runs its commands, joins and saves players.
package org.bukkit.craftbukkit.v1_13_R2;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

import net.minecraft.server.v1_13_R2.*;
import org.bukkit.*;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_13_R2.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class CraftServer implements Server {
    public final List<World> worlds = Arrays.asList(new World("world", World.Environment.NORMAL),
            new World("world_nether", World.Environment.NETHER), new World("world_the_end", World.Environment.THE_END));
    public final Map<UUID, Player> players = new LinkedHashMap<>();
    /**
     * Keys stay as written in plugin.yml, where Bukkit lower-cases command labels and aliases.
     */
    public final Map<String, PluginCommand> commands = new HashMap<>();
    public final PluginManager pluginManager = new PluginManager();
    private final MinecraftServer console;

    // The folder holds world/ and plugins/<name>/.
    @SuppressWarnings("unchecked")
    public CraftServer(File folder) throws ReflectiveOperationException {
        console = new MinecraftServer(new File(folder, "world"));
        Bukkit.setServer(this);
        Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        ((Map<String, Map<String, Object>>) description.get("commands")).forEach((key, declared) -> {
            PluginCommand command = new PluginCommand((String) declared.get("usage"));
            commands.put(key, command);
            for (Object alias : (List<?>) declared.getOrDefault("aliases", Collections.emptyList())) {
                commands.put(alias.toString(), command);
            }
        });
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File(folder, "plugins/" + description.get("name")));
        plugin.onEnable();
    }

    public MinecraftServer getServer() {
        return console;
    }

    public ServerNBTManager data() {
        return console.getWorldServer(DimensionManager.OVERWORLD).getDataManager();
    }

    // The UUID that a server in offline mode gives a name.
    public static UUID uuid(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    // A new player starts empty at 0, 64, 0 in the first world. Dimensions 0, -1, 1 are the worlds in this order.
    public void join(String name) {
        UUID id = uuid(name);
        NBTTagCompound nbt = data().getPlayerData(id.toString());
        nbt = nbt == null ? new NBTTagCompound() : nbt;
        NBTTagList pos = nbt.getList("Pos", 6);
        NBTTagList rotation = nbt.getList("Rotation", 5);
        Location location = pos.size() == 3
                ? new Location(worlds.get((3 - nbt.getInt("Dimension")) % 3), pos.k(0), pos.k(1), pos.k(2), rotation.l(0), rotation.l(1))
                : new Location(worlds.get(0), 0, 64, 0, 0, 0);
        Player p = new Player(id, name, location);
        load(p.getInventory(), nbt.getList("Inventory", 10));
        load(p.getEnderChest(), nbt.getList("EnderItems", 10));
        players.put(id, p);
        pluginManager.callEvent(new PlayerJoinEvent(p));
        p.sendMessage("joined: " + location + ", " + GameMode.values()[nbt.getInt("playerGameType")] + "; " + p.getInventory() + "; " + p.getEnderChest());
    }

    // Other keys, game mode among them, stay in the file.
    public void quit(Player p) throws IOException {
        p.closeInventory();
        players.remove(p.getUniqueId());
        NBTTagCompound nbt = data().getPlayerData(p.getUniqueId().toString());
        nbt = nbt == null ? new NBTTagCompound() : nbt;
        nbt.set("Inventory", save(p.getInventory()));
        nbt.set("EnderItems", save(p.getEnderChest()));
        Location l = p.getLocation();
        nbt.set("Pos", list(6, l.getX(), l.getY(), l.getZ()));
        nbt.set("Rotation", list(5, l.getYaw(), l.getPitch()));
        nbt.setInt("Dimension", l.getWorld().getEnvironment().getId());
        NBTTagCompound bukkit = nbt.getCompound("bukkit");
        bukkit.setString("lastKnownName", p.getName());
        nbt.set("bukkit", bukkit);
        try (OutputStream out = new FileOutputStream(new File(data().getPlayerDir(), p.getUniqueId() + ".dat"))) {
            NBTCompressedStreamTools.a(nbt, out);
        }
        p.sendMessage("left");
    }

    private static NBTTagList list(int type, Object... values) {
        NBTTagList list = new NBTTagList();
        for (Object value : values) {
            list.add(new NBTBase(type, value));
        }
        return list;
    }

    // Stored slots 0-35 main, 100-103 boots to helmet, -106 off hand are Bukkit's indexes 0-35, 36-39, 40.
    private static void load(Inventory inventory, NBTTagList list) {
        for (int i = 0; i < list.size(); i++) {
            int slot = list.getCompound(i).getByte("Slot");
            inventory.setItem(slot == -106 ? 40 : slot >= 100 ? slot - 64 : slot, CraftItemStack.asBukkitCopy(ItemStack.a(list.getCompound(i))));
        }
    }

    private static NBTTagList save(Inventory inventory) {
        NBTTagList list = new NBTTagList();
        for (int i = 0; i < inventory.getSize(); i++) {
            if (inventory.getItem(i) != null) {
                NBTTagCompound tag = new NBTTagCompound();
                tag.setByte("Slot", (byte) (i < 36 ? i : i == 40 ? -106 : i + 64));
                list.add(CraftItemStack.asNMSCopy(inventory.getItem(i)).save(tag));
            }
        }
        return list;
    }
}
