// Stand-in for the Bukkit server's plugin manager: only what Speedwalk calls, and what the host
// needs to load, enable and disable plug-ins and to send them events.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager {
    private record Registration(Event.Type type, PlayerListener listener, Plugin plugin) {
    }

    private final Server server;
    private final File pluginsFolder;
    private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
    private final List<Registration> registrations = new ArrayList<>();

    public PluginManager(Server server, File pluginsFolder) {
        this.server = server;
        this.pluginsFolder = pluginsFolder;
    }

    /** Loads the plug-in in a jar or classes folder by the plugin.yml in it. */
    public JavaPlugin loadPlugin(File file) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            PluginDescriptionFile description = new PluginDescriptionFile(new Yaml().load(in));
            return addPlugin((JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance(), description);
        }
    }

    /** Adds a plug-in the host made itself; its data folder is <plugins folder>/<name>. */
    public <T extends JavaPlugin> T addPlugin(T plugin, PluginDescriptionFile description) {
        plugin.initialize(server, description, new File(pluginsFolder, description.getName()));
        plugins.put(description.getName(), plugin);
        return plugin;
    }

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    public Collection<JavaPlugin> getPlugins() {
        return plugins.values();
    }

    public void enablePlugin(Plugin plugin) {
        // Calls onEnable every time; Bukkit skips a plug-in already enabled.
        plugin.onEnable();
    }

    /** Also drops the plug-in's listeners, so a later enable registers them afresh. */
    public void disablePlugin(Plugin plugin) {
        plugin.onDisable();
        registrations.removeIf(registration -> registration.plugin() == plugin);
    }

    public void registerEvent(Event.Type type, Listener listener, Event.Priority priority, Plugin plugin) {
        // The priority is ignored; Bukkit orders listeners by it.
        registrations.add(new Registration(type, (PlayerListener) listener, plugin));
    }

    /** Calls the on-method of each listener registered for the event's type. */
    public void callEvent(Event event) {
        for (Registration registration : registrations) {
            if (registration.type() != event.getType()) continue;
            switch (event.getType()) {
            case PLAYER_INTERACT -> registration.listener().onPlayerInteract((PlayerInteractEvent) event);
            case PLAYER_TOGGLE_SNEAK -> registration.listener().onPlayerToggleSneak((PlayerToggleSneakEvent) event);
            case PLAYER_JOIN -> registration.listener().onPlayerJoin((PlayerJoinEvent) event);
            case PLAYER_QUIT -> registration.listener().onPlayerQuit((PlayerQuitEvent) event);
            }
        }
    }
}
