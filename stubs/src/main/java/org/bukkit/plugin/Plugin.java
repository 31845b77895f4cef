// Stand-in for the Bukkit API: only what Speedwalk and the server call.
package org.bukkit.plugin;

public interface Plugin {
    PluginDescriptionFile getDescription();

    void onEnable();

    void onDisable();
}
