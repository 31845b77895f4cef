package de.valromex.speedwalk.helper;

/**
 * Item multiplier list for one event, plus its own on/off switch.
 */
public class p3ItemSettings {
    public boolean enabled;
    public p3ItemData[] data;

    public p3ItemSettings(boolean e, p3ItemData[] arr) {
        enabled = e;
        data = arr;
    }
}
