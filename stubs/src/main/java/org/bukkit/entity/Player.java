// Stand-in for the Bukkit API: only what Speedwalk calls, and what the host needs to set a player up.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.util.Vector;

public class Player implements CommandSender {
    private final String name;
    private final Location location;
    private final PlayerInventory inventory = new PlayerInventory();
    private Vector velocity = new Vector(0, 0, 0);
    /** Host side: the op flag, the granted nodes and the messages this player received. */
    public boolean op;
    public final Set<String> permissions = new HashSet<>();
    public final List<String> messages = new ArrayList<>();

    /** The player joins the players list of the location's world. */
    public Player(String name, Location location) {
        this.name = name;
        this.location = location;
        location.getWorld().getPlayers().add(this);
    }

    public String getName() {
        return name;
    }

    public boolean isOp() {
        return op;
    }

    /**
     * Op is ignored here; in Bukkit an op also has undeclared nodes never set.
     */
    public boolean hasPermission(String node) {
        return permissions.contains(node);
    }

    public void sendMessage(String message) {
        messages.add(message);
    }

    /** A copy: moving it does not move the player. */
    public Location getLocation() {
        return location.copy();
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Vector getVelocity() {
        return velocity;
    }

    public void setVelocity(Vector velocity) {
        this.velocity = velocity;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }
}
