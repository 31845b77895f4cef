package de.valromex.speedwalk.helper;

/**
 * Block multiplier list for one event, plus its own on/off switch.
 */
public class p3BlockSettings {
    public boolean enabled;
    public p3BlockData[] data;

    public p3BlockSettings(boolean e, p3BlockData[] arr) {
        enabled = e;
        data = arr;
    }
}
