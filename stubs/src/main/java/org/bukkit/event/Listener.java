// Stand-in for the Bukkit API: only what Speedwalk calls.
package org.bukkit.event;

public interface Listener {
}
