// Stand-in for the Bukkit API: only what Speedwalk and the server call.
package org.bukkit.plugin;

import java.util.Map;
import java.util.Set;

/** What a plugin.yml holds: name, version, main class and the declared commands. */
public class PluginDescriptionFile {
    private final String name, version, main;
    private final Set<String> commands;

    public PluginDescriptionFile(Map<String, Object> yaml) {
        name = (String) yaml.get("name");
        version = String.valueOf(yaml.get("version"));
        main = (String) yaml.get("main");
        commands = yaml.containsKey("commands") ? ((Map<String, ?>) yaml.get("commands")).keySet() : Set.of();
    }

    public String getName() {
        return name;
    }

    public String getFullName() {
        return name + " v" + version;
    }

    public String getMain() {
        return main;
    }

    public Set<String> getCommands() {
        return commands;
    }
}
