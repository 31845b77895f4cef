// Stand-in for the Permissions plug-in's handler: answers from the nodes the host granted.
package com.nijiko.permissions;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.entity.Player;

public class PermissionHandler {
    private final Map<String, Set<String>> nodes = new HashMap<>();

    /** Host side: grants the node to the player of that name. */
    public void grant(String playerName, String node) {
        nodes.computeIfAbsent(playerName, name -> new HashSet<>()).add(node);
    }

    public boolean has(Player player, String node) {
        return nodes.getOrDefault(player.getName(), Set.of()).contains(node);
    }
}
