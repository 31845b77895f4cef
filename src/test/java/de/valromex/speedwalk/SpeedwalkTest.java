/*
 * Tests drive the Speedwalk plug-in through the stub server. Each test loads it fresh from
 * target/classes and enables it, then fires player events or dispatches commands. It then checks
 * the player's velocity, held items and messages, and the files under the temporary data folder.
 * setUp clears the static permission handler and builds the world, and act puts the player back on
 * the ground before each event. Files written with write before enable are what the plug-in reads
 * as its config and world settings.
 */
package de.valromex.speedwalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.nijikokun.bukkit.Permissions.Permissions;

import de.valromex.speedwalk.helper.p3Permissions;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.util.Vector;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Drives the plug-in as the server does. Steve stands on a double slab facing +z, holding 5
 * feathers, with the bukkit node speedwalk.use.
 */
public class SpeedwalkTest {
    /**
     * The exact text that both a player without the node and the console receive when refused.
     */
    private static final String DENIED = "\u00a7cYou don't have permission to use that!";
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Server server;
    private PluginManager pm;
    private World world;
    private Player player;
    private Speedwalk plugin;
    private final List<String> console = new ArrayList<String>();

    @Before
    public void setUp() throws Exception {
        // The Permissions handler is static in p3Permissions: start each test as a new JVM would.
        Field handler = p3Permissions.class.getDeclaredField("permissionHandler");
        // The field is private static, so it is set through reflection with a null target.
        handler.setAccessible(true);
        handler.set(null, null);
        server = new Server(folder.getRoot());
        pm = server.getPluginManager();
        world = new World("world");
        server.getWorlds().add(world);
        // The player at (0.5, 65, 0.5) floors to block (0, 65, 0), so this is the block just below
        // the feet; changing it to id 1 later stops the boost.
        world.getBlockAt(0, 64, 0).setTypeId(43);
        player = new Player("Steve", new Location(world, 0.5, 65, 0.5, 0, 0));
        player.getInventory().setItemInHand(new ItemStack(288, 5));
        player.permissions.add("speedwalk.use");
    }

    /** Writes a file under the plug-in's data folder. */
    private void write(String path, String... lines) throws Exception {
        // The stub plugin manager gives each plug-in the folder <root>/<plug-in name>, so this
        // path is where the plug-in reads and writes.
        File file = new File(folder.getRoot(), "Speedwalk/" + path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), Arrays.asList(lines));
    }

    private String read(String path) throws Exception {
        return new String(Files.readAllBytes(new File(folder.getRoot(), "Speedwalk/" + path).toPath()));
    }

    private void enable() throws Exception {
        // Each call makes a new class loader and a new instance, which needs compiled classes and
        // plugin.yml under target/classes; with parent-first delegation the class matches the
        // test's Speedwalk, so the cast works.
        plugin = (Speedwalk) pm.loadPlugin(new File("target/classes"));
        pm.enablePlugin(plugin);
    }

    private void enableWithHook(String hook) throws Exception {
        // Written before enable, because the hook is chosen from config.yml while enabling.
        write("config.yml", "speedwalk:", "  hooks:", "    permissions: " + hook);
        enable();
    }

    /** The player stands on the ground, then the event happens. */
    private void act(Event event) {
        // Without this reset, the previous boost's upward velocity would remain, and as the ground
        // test shows, that blocks the next boost.
        player.setVelocity(new Vector(0, -0.0784000015258789, 0));
        pm.callEvent(event);
    }

    private void assertVelocity(double z, double y) {
        assertEquals(z, player.getVelocity().getZ(), 1e-9);
        assertEquals(y, player.getVelocity().getY(), 1e-9);
    }

    private void assertNoBoost() {
        // The same value act sets, so passing means the plug-in left the velocity untouched.
        assertVelocity(0, -0.0784000015258789);
    }

    private String lastMessage(Player to) {
        // Throws if the player got no message at all.
        return to.messages.get(to.messages.size() - 1);
    }

    @Test
    public void enableWritesDefaultsAndServesOnlinePlayers() throws Exception {
        enable();
        assertTrue(read("config.yml").contains("permissions: permissions"));
        String worldFile = read("worlds/world.yml");
        assertTrue(worldFile.contains("data: 43|3.5|0.5, 44|3.5|0.5"));
        assertTrue(worldFile.contains("node: speedwalk.whateveryouwant"));
        // The player added itself to the world's list in its constructor, so it already has a
        // session without a join event; the first toggle therefore disables.
        assertTrue(server.dispatchCommand(player, "swtoggle"));
        assertTrue(lastMessage(player).contains("disabled"));
    }

    @Test
    public void disableDropsSessionsAndWorldSettings() throws Exception {
        enable();
        pm.disablePlugin(plugin);
        assertTrue(plugin.playerSettings.isEmpty());
        assertTrue(plugin.worldSettings.isEmpty());
    }

    @Test
    public void reloadRereadsWorldFilesForTheConsoleAndPermittedPlayers() throws Exception {
        enable();
        // Overwritten after enable, so nothing changes until a reload succeeds.
        write("worlds/world.yml", "speedwalk:", "  enabled: false");
        server.dispatchCommand(player, "swreload");
        assertEquals(DENIED, lastMessage(player));
        act(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
        // The denied reload kept the old settings, so the boost still works.
        assertVelocity(3.5, 0.5);

        // CommandSender has one method, so a lambda that collects messages serves as the console.
        server.dispatchCommand(console::add, "swreload");
        assertEquals("\u00a7bSpeedwalk\u00a76 world configs have been reloaded.", console.get(0));
        act(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
        assertNoBoost();

        player.permissions.add("speedwalk.reload");
        server.dispatchCommand(player, "swreload");
        assertTrue(lastMessage(player).endsWith("world configs have been reloaded."));
    }

    @Test
    public void toggleFlipsTheSessionAndRefusesTheConsole() throws Exception {
        enable();
        server.dispatchCommand(player, "swtoggle");
        assertEquals("\u00a7bSpeedwalk\u00a76 has been \u00a7cdisabled\u00a76.", lastMessage(player));
        act(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
        assertNoBoost();
        server.dispatchCommand(player, "swtoggle");
        assertEquals("\u00a7bSpeedwalk\u00a76 has been \u00a7aenabled\u00a76.", lastMessage(player));
        act(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
        assertVelocity(3.5, 0.5);

        server.dispatchCommand(console::add, "swtoggle");
        assertEquals(Arrays.asList(DENIED), console);
    }

    @Test
    public void rightClickBoostsAlongTheLookAndUsesAnItem() throws Exception {
        enable();
        act(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
        // Yaw 0 looks along (0, 0, 1), so the default entry 43|3.5|0.5 gives z = 1 × 3.5 and y =
        // 0.5.
        assertVelocity(3.5, 0.5);
        // One of the 5 held items is used: 5 − 1 = 4.
        assertEquals(4, player.getInventory().getItemInHand().getAmount());
    }

    @Test
    public void leftClickBoostsOnceTheWorldFileTurnsItOn() throws Exception {
        write("worlds/world.yml", "speedwalk:", "  events:", "    onLeftclick:", "      enabled: true", "      blocks:", "        data: 43|2|3");
        enable();
        act(new PlayerInteractEvent(player, Action.LEFT_CLICK_AIR));
        // The entry 43|2|3 gives the horizontal 2 along +z and the vertical 3.
        assertVelocity(2, 3);
    }

    @Test
    public void sneakBoostsOnceTheWorldFileTurnsItOnAndIsCancelled() throws Exception {
        write("worlds/world.yml", "speedwalk:", "  events:", "    onSneak:", "      enabled: true", "      blocks:", "        data: 43|2|3");
        enable();
        PlayerToggleSneakEvent sneak = new PlayerToggleSneakEvent(player, true);
        act(sneak);
        assertVelocity(2, 3);
        assertTrue(sneak.isCancelled());
    }

    @Test
    public void permissionHookFollowsTheConfig() throws Exception {
        Player admin = new Player("Admin", new Location(world, 5, 65, 5, 0, 0));
        admin.op = true;
        enableWithHook("op");
        assertTrue(plugin.perm.has(admin, "speedwalk.use"));
        assertFalse(plugin.perm.has(player, "speedwalk.use"));
        pm.disablePlugin(plugin);

        enableWithHook("bukkit");
        assertFalse(plugin.perm.has(admin, "speedwalk.use"));
        assertTrue(plugin.perm.has(player, "speedwalk.use"));
        pm.disablePlugin(plugin);

        // Without the Permissions plug-in: op or bukkit.
        enableWithHook("permissions");
        assertTrue(plugin.perm.has(admin, "speedwalk.use"));
        assertTrue(plugin.perm.has(player, "speedwalk.use"));
        pm.disablePlugin(plugin);

        // config.yml still holds the hook permissions from the previous enableWithHook, and now
        // the Permissions plug-in is registered, so its handler answers.
        Permissions permissions = pm.addPlugin(new Permissions(), new PluginDescriptionFile(Map.<String, Object>of("name", "Permissions", "version", "2.7")));
        permissions.getHandler().grant("Admin", "speedwalk.use");
        enable();
        assertTrue(plugin.perm.has(admin, "speedwalk.use"));
        // This player has the bukkit node but no grant in the handler, so the handler alone
        // decides.
        assertFalse(plugin.perm.has(player, "speedwalk.use"));
        // A second enable in the same JVM still asks the Permissions plug-in.
        pm.disablePlugin(plugin);
        // The same instance is enabled again without loading, so setUp's reset does not happen in
        // between.
        pm.enablePlugin(plugin);
        assertFalse(plugin.perm.has(player, "speedwalk.use"));
    }

    @Test
    public void joinGivesASessionAndQuitDropsIt() throws Exception {
        enable();
        Player alex = new Player("Alex", new Location(world, 0.5, 65, 0.5, 0, 0));
        pm.callEvent(new PlayerJoinEvent(alex));
        assertTrue(plugin.playerSettings.containsKey(alex));
        pm.callEvent(new PlayerQuitEvent(alex));
        assertFalse(plugin.playerSettings.containsKey(alex));
    }

    @Test
    public void truncateCutsTowardZeroToFourDecimals() {
        // The delta 0 demands exact values.
        assertEquals(1.2345, Speedwalk.truncate(1.23456), 0);
        // Toward zero: −1.23456 becomes −1.2345, not −1.2346 as flooring would give.
        assertEquals(-1.2345, Speedwalk.truncate(-1.23456), 0);
    }

    @Test
    public void boostNeedsTheGroundAndAListedBlockAndUsesNothingOtherwise() throws Exception {
        enable();
        // callEvent is used directly, without act, so the player is not on the ground.
        player.setVelocity(new Vector(0, 0.3, 0));
        pm.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
        assertVelocity(0, 0.3);

        // Id 1 has no entry in the default world file.
        world.getBlockAt(0, 64, 0).setTypeId(1);
        act(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
        assertNoBoost();
        // A refused boost uses no item.
        assertEquals(5, player.getInventory().getItemInHand().getAmount());
    }

    @Test
    public void theLastItemEmptiesTheHandAndUseFreeKeepsItems() throws Exception {
        enable();
        player.getInventory().setItemInHand(new ItemStack(288, 1));
        player.getInventory().setItem(1, new ItemStack(288, 1));
        act(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
        // The last item leaves the hand null instead of a stack of 0.
        assertNull(player.getInventory().getItemInHand());
        // Only the hand is used, never another slot of the same item.
        assertEquals(1, player.getInventory().getItem(1).getAmount());

        player.permissions.add("speedwalk.use.free");
        player.getInventory().setItemInHand(new ItemStack(288, 1));
        act(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
        assertVelocity(3.5, 0.5);
        assertEquals(1, player.getInventory().getItemInHand().getAmount());
    }

    @Test
    public void multiplierNodesMultiplyTogether() throws Exception {
        write("worlds/world.yml", "speedwalk:", "  multiplier:", "    enabled: true");
        player.permissions.addAll(Arrays.asList("speedwalk.doubleboth", "speedwalk.doublexz"));
        enable();
        act(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
        // The expectation works out to 3.5 × 2 × 2 = 14 horizontally and 0.5 × 2 = 1 vertically.
        assertVelocity(14, 1);
    }

    @Test
    public void malformedEntriesAreSkippedAndTheGoodOnesStillBoost() throws Exception {
        // The bare block entry 7 and the item entries sit beside the well-formed 43|3.5|0.5, which
        // must still give its full boost.
        write("worlds/world.yml", "speedwalk:", "  events:", "    onRightclick:", "      items:", "        data: 288|1|1|1, 99|1, 2256|1|2|2",
                "      blocks:", "        data: 43|3.5|0.5, 7");
        enable();
        act(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
        assertVelocity(3.5, 0.5);
    }
}
