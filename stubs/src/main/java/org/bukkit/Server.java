// Stand-in for the Bukkit server: only what Speedwalk calls, and what the host needs to drive it.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    private final List<World> worlds = new ArrayList<>();
    private final PluginManager pluginManager;

    /** Plug-ins get their data folders under pluginsFolder. */
    public Server(File pluginsFolder) {
        pluginManager = new PluginManager(this, pluginsFolder);
    }

    public List<World> getWorlds() {
        return worlds;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /** Runs a command line without its slash; false when no plug-in handles that command. */
    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.split(" ");
        for (JavaPlugin plugin : pluginManager.getPlugins()) {
            PluginCommand command = plugin.getCommand(words[0]);
            // No executor means skipped here; Bukkit falls back to the plug-in's onCommand.
            if (command != null && command.getExecutor() != null) {
                return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
            }
        }
        return false;
    }
}
