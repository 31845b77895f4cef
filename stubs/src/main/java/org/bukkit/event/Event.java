// Stand-in for the Bukkit API: only what Speedwalk calls.
package org.bukkit.event;

public abstract class Event {
    public enum Type {
        PLAYER_INTERACT, PLAYER_TOGGLE_SNEAK, PLAYER_JOIN, PLAYER_QUIT
    }

    public enum Priority {
        Normal
    }

    private final Type type;

    protected Event(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
