package de.valromex.speedwalk.helper;

/**
 * Per-event settings; item and block parts start null until the world loader sets them.
 */
public class p3EventSettings {
    public boolean enabled;
    public p3ItemSettings item;
    public p3BlockSettings block;

    public p3EventSettings(boolean en) {
        enabled = en;
        item = null;
        block = null;
    }
}
