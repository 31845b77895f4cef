/*
 * Flips the caller's per-session on/off flag and reports the new state; a player holding any one
 * of the four use permissions may do so, and the console is always refused.
 */
package de.valromex.speedwalk.commands;

import de.valromex.speedwalk.Speedwalk;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class p3Toggle implements CommandExecutor {
    private final Speedwalk p;

    public p3Toggle(Speedwalk instance) {
        p = instance;
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        Player player = null;
        boolean process = false;

        if (sender instanceof Player) {
            player = (Player) sender;
        } else {
            // A non-player sender stays refused, since it has no session to flip.
            process = false;
        }

        if (player != null
                && (p.perm.has(player, "speedwalk.use") || p.perm.has(player, "speedwalk.use.rightclick") || p.perm.has(player, "speedwalk.use.leftclick") || p.perm.has(player, "speedwalk.use.sneak"))) {
            process = true;
        }

        if (process) {
            p.playerSettings.get(player).enabled = !p.playerSettings.get(player).enabled;
            // With the flag now true the message reads green "enabled", otherwise red "disabled",
            // both built on the shared "abled" suffix.
            sender.sendMessage(ChatColor.AQUA + p.name + ChatColor.GOLD + " has been " + (p.playerSettings.get(player).enabled ? ChatColor.GREEN + "en" : ChatColor.RED + "dis") + "abled"
                    + ChatColor.GOLD + ".");
        } else {
            sender.sendMessage(ChatColor.RED + "You don't have permission to use that!");
        }

        return true;
    }
}
