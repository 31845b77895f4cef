package de.valromex.speedwalk.helper;

/**
 * Per-player session flag, starting enabled and kept only in memory.
 */
public class p3SessionSettings {
    public boolean enabled = true;
}
