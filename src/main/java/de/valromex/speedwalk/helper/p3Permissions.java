/*
 * Chooses one permission backend from the config's hook setting and answers permission checks
 * through it. The constructor sets a mode number once, and has() switches on it for each check.
 */
package de.valromex.speedwalk.helper;

import com.nijiko.permissions.PermissionHandler;
import com.nijikokun.bukkit.Permissions.Permissions;

import de.valromex.speedwalk.Speedwalk;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class p3Permissions {
    private final Speedwalk p;
    /**
     * Static, so a handler found once is reused by later instances without looking the plugin up
     * again.
     */
    private static PermissionHandler permissionHandler;
    /**
     * Mode 0, the fallback, accepts op or a Bukkit permission; 1 uses Bukkit permissions only; 2
     * asks the Permissions plugin; 3 accepts ops only.
     */
    private byte activePermissions = 0;

    public p3Permissions(Speedwalk instance) {
        p = instance;

        if (p.config.hookPermissions.equals("op")) {
            activePermissions = 3;
        } else {
            if (p.config.hookPermissions.equals("permissions")) {
                if (permissionHandler == null) {
                    Plugin plug = p.getServer().getPluginManager().getPlugin("Permissions");
                    // Without the plugin the early return leaves mode 0, so checks fall back to op
                    // or Bukkit permissions.
                    if (plug == null) {
                        System.out.println(p.getDescription().getName() + " could not find Permissions. Using bukkit & OP.");
                        return;
                    }
                    permissionHandler = ((Permissions) plug).getHandler();
                    System.out.println(p.getDescription().getName() + " hooked into " + ((Permissions) plug).getDescription().getFullName() + ".");
                }
                activePermissions = 2;
            } else {
                // A value other than op, permissions or bukkit leaves mode 0.
                if (p.config.hookPermissions.equals("bukkit")) {
                    if (p.getServer().getPluginManager().getPlugin("PermissionsBukkit") == null) {
                        System.out.println(p.getDescription().getName() + " could not find PermissionsBukkit. You better get it if you want to use bukkit permissions.");
                    }
                    // Mode 1 is set even when PermissionsBukkit is missing; only a warning is
                    // printed.
                    activePermissions = 1;
                }
            }
        }
    }

    public boolean has(Player player, String permissionNode) {
        switch (activePermissions) {
        case 0:
            return (player.isOp() || player.hasPermission(permissionNode));
        case 1:
            return (player.hasPermission(permissionNode));
        case 2:
            return (permissionHandler.has(player, permissionNode));
        case 3:
            return (player.isOp());
        default:
            return false;
        }
    }
}
