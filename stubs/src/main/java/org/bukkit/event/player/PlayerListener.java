// Stand-in for the Bukkit API: only what Speedwalk calls.
package org.bukkit.event.player;

import org.bukkit.event.Listener;

public class PlayerListener implements Listener {
    public void onPlayerInteract(PlayerInteractEvent event) {
    }

    public void onPlayerToggleSneak(PlayerToggleSneakEvent event) {
    }

    public void onPlayerJoin(PlayerJoinEvent event) {
    }

    public void onPlayerQuit(PlayerQuitEvent event) {
    }
}
