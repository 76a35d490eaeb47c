/*
 * Runs the plugin end to end through Main over a CraftServer rooted in a temporary folder. Each
 * test sends text lines such as "Admin /om inventory Alice" and checks the printed output.
 * startWithAlice gives every test the same setup: Alice played and quit holding three diamonds,
 * and Admin and Bob stay online. run captures System.out for a batch of lines, and expect asserts
 * that each given fragment appears in what was printed.
 */
package net.syranix.om;

import java.io.*;
import java.nio.file.*;

import net.syranix.om.api.OfflineUser;
import net.syranix.om.utils.InventoryMenu;

import org.bukkit.*;
import org.bukkit.craftbukkit.Main;
import org.bukkit.craftbukkit.v1_13_R2.CraftServer;
import org.bukkit.inventory.*;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;

public class OfflineManagerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Main console;

    private void start(String... lines) throws Exception {
        // These static maps outlive a test, so without clearing, viewers from an earlier test
        // would leak into this one.
        OfflineUser.playerEdited.clear();
        InventoryMenu.hasInventory.clear();
        InventoryMenu.hasArmorInventory.clear();
        InventoryMenu.hasEnderChest.clear();
        console = new Main(new CraftServer(folder.getRoot()));
        run(lines);
    }

    private Path pluginFile(String name) throws IOException {
        // Creates the plugin folder if needed, so a test can write config files before the server
        // starts.
        return Files.createDirectories(folder.getRoot().toPath().resolve("plugins/OfflineManager")).resolve(name);
    }

    private String run(String... lines) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush makes every println reach the buffer before it is turned into a string.
        System.setOut(new PrintStream(printed, true));
        for (String line : lines) {
            console.line(line);
        }
        // Restored so that JUnit's own output and later runs print to the real console again.
        System.setOut(out);
        return printed.toString();
    }

    private void expect(String line, String... parts) {
        String printed = run(line);
        for (String part : parts) {
            // The whole printed text is the failure message, so a failed match shows what did
            // appear.
            assertTrue(printed, printed.contains(part));
        }
    }

    private void startWithAlice() throws Exception {
        // Alice quits after getting the items, so her data file exists and she counts as offline;
        // Admin and Bob stay online.
        start("Alice join", "Alice give DIAMOND 3", "Alice quit", "Admin join", "Bob join");
    }

    @Test
    public void firstStartWritesFilesAndRegistersCommandAndListener() throws Exception {
        startWithAlice();
        assertTrue(Files.exists(pluginFile("config.yml")) && Files.exists(pluginFile("messages.yml")));
        // Slot 0 holds the three diamonds she was given before quitting.
        expect("Admin /om inventory Alice", "opened \"Offline inventory\": 0=DIAMOND x3");
        run("Alice join");
        // Once the target is online, clicks in the menu that is still open are refused.
        expect("Admin click 0", "click cancelled");
    }

    @Test
    public void onlyApiInAnExistingConfigRegistersNothing() throws Exception {
        // Written before start, so the plugin finds an existing config that sets only-api.
        Files.write(pluginFile("config.yml"), "only-api: true\n".getBytes());
        startWithAlice();
        // With nothing registered, om is answered with a bare usage line instead of opening a
        // menu.
        expect("Admin /om inventory Alice", "[Admin] /om <inventory");
    }

    @Test
    public void storedNumbersAndGameMode() throws Exception {
        startWithAlice();
        OfflineUser alice = new OfflineUser(Bukkit.getOfflinePlayer("Alice"));
        alice.setExp(0.5f);
        alice.setLevel(7);
        alice.setFoodLevel(9);
        // Health passes through a short.
        alice.setHealth(70000);
        alice.setGameMode(GameMode.SPECTATOR);
        assertEquals(0.5f, alice.getExp(), 0);
        assertEquals(7, alice.getLevel());
        assertEquals(9, alice.getFoodLevel());
        // 70000 wraps as a short to 70000 - 65536 = 4464.
        assertEquals(4464.0, alice.getHealth(), 0);
        assertEquals(GameMode.SPECTATOR, alice.getGameMode());
    }

    @Test
    public void teleportStoresTheWorldAndNeedsOne() throws Exception {
        startWithAlice();
        OfflineUser alice = new OfflineUser(Bukkit.getOfflinePlayer("Alice"));
        // Index 2 of getWorlds is the end world on this server, as the expected string shows.
        alice.teleport(new Location(Bukkit.getWorlds().get(2), 1, 2, 3, 90, 10));
        assertEquals("world_the_end 1.0, 2.0, 3.0 90.0, 10.0", alice.getLocation().toString());
        try {
            // A location without a world must throw NullPointerException and leave the stored
            // position untouched.
            alice.teleport(new Location(null, 4, 5, 6, 0, 0));
            fail();
        } catch (NullPointerException e) {
            // The file keeps the first teleport.
            expect("Alice join", "joined: world_the_end 1.0, 2.0, 3.0 90.0, 10.0");
        }
        // Moving Alice while she is online and then quitting must replace the stored world with
        // the nether.
        Bukkit.getPlayer("Alice").teleport(new Location(Bukkit.getWorlds().get(1), 0, 0, 0, 0, 0));
        run("Alice quit");
        assertEquals("world_nether", alice.getWorld().getName());
    }

    @Test
    public void inventoryAndEnderChestReadBack() throws Exception {
        startWithAlice();
        OfflineUser alice = new OfflineUser(Bukkit.getOfflinePlayer("Alice"));
        PlayerInventory inventory = alice.getInventory();
        // Armor runs boots, leggings, chestplate, helmet, so the two nulls leave slots 37 and 38
        // empty.
        inventory.setArmorContents(new ItemStack[] {new ItemStack(Material.DIAMOND_BOOTS), null, null, new ItemStack(Material.DIAMOND_HELMET)});
        inventory.setItemInOffHand(new ItemStack(Material.SHIELD));
        alice.getEnderChest().setItem(26, new ItemStack(Material.ENDER_PEARL, 16));
        // Joining prints the stored lists: the armor lands in 36 and 39, the shield in 40, and the
        // pearls in ender slot 26.
        expect("Alice join", "0=DIAMOND x3 36=DIAMOND_BOOTS x1 39=DIAMOND_HELMET x1 40=SHIELD x1;", "26=ENDER_PEARL x16");
    }

    @Test
    public void inventoryMenuWritesBack() throws Exception {
        startWithAlice();
        // Putting AIR into slot 0 removes the diamonds, so only slot 35 is left after the close
        // writes back.
        run("Admin /om inventory Alice", "Admin put 0 AIR", "Admin put 35 STONE 5", "Admin close");
        expect("Alice join", "\"Inventory\": 35=STONE x5;");
    }

    @Test
    public void armorMenuRunsHelmetToBootsThenOffHand() throws Exception {
        startWithAlice();
        // The armor menu runs helmet to boots in slots 0 to 3, with the off hand in 4. So menu
        // slot 0 lands in 39, 3 in 36 and 4 in 40.
        run("Admin /om armor Alice", "Admin put 0 DIAMOND_HELMET", "Admin put 3 DIAMOND_BOOTS", "Admin put 4 SHIELD", "Admin close");
        expect("Alice join", "36=DIAMOND_BOOTS x1 39=DIAMOND_HELMET x1 40=SHIELD x1;");
    }

    @Test
    public void enderChestMenuWritesBack() throws Exception {
        startWithAlice();
        run("Admin /om enderchest Alice", "Admin put 26 ENDER_PEARL 16", "Admin close");
        expect("Alice join", "\"Ender Chest\": 26=ENDER_PEARL x16");
    }

    @Test
    public void clicksOnItemsAreCheckedAndFillersLocked() throws Exception {
        startWithAlice();
        run("Admin /om armor Alice", "Admin put 0 DIAMOND_HELMET");
        // Slot 0 holds an item and can be clicked; slot 5 is a locked filler.
        expect("Admin click 0", "click allowed");
        expect("Admin click 5", "click cancelled");
        run("Alice join");
        // With the target online, even an item slot is refused, and a message explains why.
        expect("Admin click 0", "[Admin] That player is online", "click cancelled");
        Files.write(pluginFile("config.yml"), "offline-enderchest:\n  interact: false\n".getBytes());
        // Alice has to quit again before the ender chest menu will open; reload picks up interact
        // set to false.
        run("Alice quit", "Admin /om reload", "Admin /om enderchest Alice");
        expect("Admin click 0 STONE", "click cancelled");
    }

    @Test
    public void targetWhoJoinsGetsTheOpenMenu() throws Exception {
        startWithAlice();
        run("Admin /om inventory Alice", "Admin put 1 BREAD 2");
        // No close happens before she joins, yet her inventory already holds the bread put in the
        // menu.
        expect("Alice join", "0=DIAMOND x3 1=BREAD x2;");
    }

    @Test
    public void teleportBothWays() throws Exception {
        startWithAlice();
        // Bob has to be offline, because the stored player must not be online.
        run("Bob quit");
        expect("Admin /om teleport Bob Admin", "[Admin] Bob's stored position is now that of Admin.");
        // The one-name form moves Admin to Alice's stored position.
        expect("Admin /om teleport Alice", "[Admin] teleported to world 0.0, 64.0, 0.0", "you are at Alice's");
    }

    @Test
    public void gameModeIsStored() throws Exception {
        startWithAlice();
        // From the console, %player% is filled by hand with the sender's name, CONSOLE.
        expect("console /om gamemode Alice creative", "[console] CONSOLE set Alice's game mode to creative.");
        expect("Alice join", ", CREATIVE;");
    }

    @Test
    public void reloadReadsEditedMessages() throws Exception {
        startWithAlice();
        Files.write(pluginFile("messages.yml"), "reload:\n  done: Edited\n".getBytes());
        // The file sets only reload.done, and the new text shows that reload reads the file again.
        expect("Admin /om reload", "[Admin] Edited");
    }

    @Test
    public void tabCompletesEachArgument() throws Exception {
        startWithAlice();
        // Checks each argument position in turn: sub command, player name, game mode, online
        // player.
        expect("Admin tab om e", "[enderchest]");
        expect("Admin tab om armor A", "[Alice]");
        expect("Admin tab om gamemode Alice s", "[survival, spectator]");
        expect("Admin tab om teleport Alice B", "[Bob]");
    }

    @Test
    public void errorAnswers() throws Exception {
        startWithAlice();
        // Covers a name never seen, a mode not in the list, a console trying to teleport itself,
        // and an online target.
        expect("Admin /om inventory Carol", "[Admin] Carol has never played here.");
        expect("Admin /om gamemode Alice flying", "[Admin] Usage: /om");
        expect("console /om teleport Alice", "[console] Only players can do that.");
        run("Alice join");
        expect("Admin /om armor Alice", "[Admin] That player is online");
    }
}
