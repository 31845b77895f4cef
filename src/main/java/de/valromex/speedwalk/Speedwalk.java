/*
 * Plugin entry point: on enable it loads the global config, builds one world-settings object per
 * loaded world and one session per online player, then wires the reload and toggle commands, the
 * permission checker and a listener for interact, sneak, join and quit events. Both maps are
 * public state that the command classes read and change, and disabling empties them.
 */
package de.valromex.speedwalk;

import de.valromex.speedwalk.commands.p3ReloadConfigs;
import de.valromex.speedwalk.commands.p3Toggle;
import de.valromex.speedwalk.helper.p3Config;
import de.valromex.speedwalk.helper.p3Permissions;
import de.valromex.speedwalk.helper.p3SessionSettings;
import de.valromex.speedwalk.helper.p3WorldSettings;
import de.valromex.speedwalk.listeners.SpeedwalkPlayerListener;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Speedwalk extends JavaPlugin {
    private final SpeedwalkPlayerListener playerListener = new SpeedwalkPlayerListener(this);// EventListeners
    /**
     * Keyed by the World object; each value is read from worlds/<world name>.yml under the data
     * folder.
     */
    public HashMap<World, p3WorldSettings> worldSettings = new HashMap<World, p3WorldSettings>();
    /**
     * Holds one in-memory session per player; nothing here is written to disk.
     */
    public HashMap<Player, p3SessionSettings> playerSettings = new HashMap<Player, p3SessionSettings>();
    public p3Config config;// Config
    public p3Permissions perm;
    public String name;

    public void onDisable() {
        playerSettings.clear();
        worldSettings.clear();
        System.out.println(this + " disabled.");
    }

    public void onEnable() {
        name = this.getDescription().getName();// Get my own name

        // Loading config files
        config = new p3Config(this.getDataFolder().getPath(), "config.yml");
        worldSettings.clear();
        playerSettings.clear();
        for (int i = 0; i < getServer().getWorlds().size(); i++) {
            worldSettings.put(getServer().getWorlds().get(i), new p3WorldSettings(this.getDataFolder().getPath(), "worlds" + File.separator + getServer().getWorlds().get(i).getName() + ".yml"));

            // Initialize online players
            List<Player> list = getServer().getWorlds().get(i).getPlayers();
            // Players already online when the plugin starts get a session here, since they raise
            // no join event.
            for (int k = 0; k < list.size(); k++) {
                playerSettings.put(list.get(k), new p3SessionSettings());
            }
        }

        // Initialize commands
        this.getCommand("swreload").setExecutor(new p3ReloadConfigs(this));
        this.getCommand("swtoggle").setExecutor(new p3Toggle(this));

        System.out.println(this + " enabled.");

        // Must come after the config is loaded, because the checker reads the permission hook
        // setting from it in its constructor.
        perm = new p3Permissions(this);

        // Get PluginManager
        PluginManager pm = this.getServer().getPluginManager();
        // Register events
        pm.registerEvent(Event.Type.PLAYER_INTERACT, playerListener, Event.Priority.Normal, this);
        pm.registerEvent(Event.Type.PLAYER_TOGGLE_SNEAK, playerListener, Event.Priority.Normal, this);
        pm.registerEvent(Event.Type.PLAYER_JOIN, playerListener, Event.Priority.Normal, this);
        pm.registerEvent(Event.Type.PLAYER_QUIT, playerListener, Event.Priority.Normal, this);
    }

    /**
     * Cuts a value to four decimal places by scaling by 10000 and casting to long, which drops the
     * rest toward zero: 1.23456 gives 12345.6, then 12345, then 1.2345; -1.23456 gives -1.2345.
     */
    public static double truncate(double x) {
        long y;

        y = (long) (x * 10000);
        return ((double) y / 10000);
    }

    public static void main(String[] args) {
    }
}
