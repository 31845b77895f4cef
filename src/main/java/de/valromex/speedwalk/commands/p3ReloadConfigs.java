/*
 * Handles the world-config reload command: the console is always allowed, a player needs
 * speedwalk.reload, and on success each world's settings are read again from disk into the
 * plugin's shared map.
 */
package de.valromex.speedwalk.commands;

import de.valromex.speedwalk.Speedwalk;
import de.valromex.speedwalk.helper.p3WorldSettings;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class p3ReloadConfigs implements CommandExecutor {
    private final Speedwalk p;

    public p3ReloadConfigs(Speedwalk instance) {
        p = instance;
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        Player player = null;
        boolean process = false;

        // Only a non-player sender skips the permission check, so the denial branch below is only
        // reached with a real player.
        if (sender instanceof Player) {
            player = (Player) sender;
        } else {
            process = true;
        }

        if (player != null && p.perm.has(player, "speedwalk.reload")) {
            process = true;
        }

        if (process) {
            // Only world settings are rebuilt; the global config and player sessions stay as they
            // are.
            p.worldSettings.clear();
            for (int i = 0; i < p.getServer().getWorlds().size(); i++) {
                p.worldSettings.put(p.getServer().getWorlds().get(i), new p3WorldSettings(p.getDataFolder().getPath(), "worlds" + File.separator + p.getServer().getWorlds().get(i).getName() + ".yml"));
            }
            sender.sendMessage(ChatColor.AQUA + p.name + ChatColor.GOLD + " world configs have been reloaded.");
            if (player != null) {
                System.out.println(p.name + " world configs have been reloaded by " + player.getName() + ".");
            }
        } else {
            player.sendMessage(ChatColor.RED + "You don't have permission to use that!");
        }

        // Returning true tells Bukkit the command was handled, so it never prints the usage text.
        return true;
    }
}
