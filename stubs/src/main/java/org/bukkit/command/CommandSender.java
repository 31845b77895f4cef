// Stand-in for the Bukkit API: only what Speedwalk calls. The console can be a lambda.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
}
