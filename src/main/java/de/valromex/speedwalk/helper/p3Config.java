/*
 * Wraps the plugin's global YAML config, loading it and writing it straight back on construction;
 * only the permission hook choice is read.
 */
package de.valromex.speedwalk.helper;

import java.io.File;

import org.bukkit.util.config.Configuration;

public class p3Config {
    private Configuration config;
    public String hookPermissions;

    public p3Config(String datafolder, String filename) {
        config = new Configuration(new File(datafolder, filename));
        load();
        save();
    }

    public final void load() {
        config.load();
        // Lowercased so the permission checker's comparisons ignore case.
        hookPermissions = config.getString("speedwalk.hooks.permissions", "permissions").toLowerCase();
    }

    public final void save() {
        config.save();
    }
}
