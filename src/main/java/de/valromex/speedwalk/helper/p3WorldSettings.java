/*
 * Loads one world's speed settings from its YAML file: a world switch, fallback multipliers, three
 * event entries (right-click, left-click, sneak) each with item and block multiplier lists parsed
 * from compact text, and three permission-based multiplier slots. Everything is read in load(),
 * which the constructor calls, and the config is saved at its end.
 */
package de.valromex.speedwalk.helper;

import java.io.File;

import org.bukkit.util.config.Configuration;

public class p3WorldSettings {
    private Configuration config;
    public boolean enabled, multiplierEnabled;
    public double multiplierPermission1SpeedXZ, multiplierPermission1SpeedY, multiplierPermission2SpeedXZ, multiplierPermission2SpeedY, multiplierPermission3SpeedXZ, multiplierPermission3SpeedY;
    public String multiplierPermission1Node, multiplierPermission2Node, multiplierPermission3Node;
    public double miscSpeedXZ, miscSpeedY;
    /**
     * Indexed 0 for right-click, 1 for left-click and 2 for sneak, matching the loop in load().
     */
    public p3EventSettings[] event;

    public p3WorldSettings(String datafolder, String filename) {
        config = new Configuration(new File(datafolder, filename));
        load();
    }

    public final void load() {
        config.load();
        
        enabled = config.getBoolean("speedwalk.enabled", true);
        // init misc data
        miscSpeedXZ = config.getDouble("speedwalk.misc.multiXZ", 3.5);
        miscSpeedY = config.getDouble("speedwalk.misc.multiY", 0.5);
        
        // init event-specific data(right/left/sneak)
        event = new p3EventSettings[3];
        String evName;
        for (int x = 0; x < 3; x++) {
            evName = "";
            switch (x) {
            case 0:
                evName = "Rightclick";
                break;
            case 1:
                evName = "Leftclick";
                break;
            case 2:
                evName = "Sneak";
                break;
            }
            // Only right-click (x == 0) is enabled by default.
            event[x] = new p3EventSettings(config.getBoolean("speedwalk.events.on" + evName + ".enabled", x == 0));
            
            // init item data
            String[] istr = config.getString("speedwalk.events.on" + evName + ".items.data", (x == 0 ? "288|1|1|1, 2256|1|2|2" : "288|1|1|1")).replace(", ", ",").split(",");
            // Sized to the entry count, so an empty or malformed entry leaves its slot null.
            p3ItemData[] idata = new p3ItemData[istr.length];
            for (int i = 0; i < istr.length; i++) {
                if (!istr[i].equals("")) {
                    if (istr[i].split("\\|").length == 4) {
                        String[] arr = istr[i].split("\\|");
                        // The decrease count is stored as its absolute value, so -3 becomes 3, and
                        // the data byte is always 0; a non-numeric column makes valueOf throw
                        // NumberFormatException.
                        idata[i] = new p3ItemData(Integer.valueOf(arr[0]), Math.abs(Integer.valueOf(arr[1])), 0, Double.valueOf(arr[2]), Double.valueOf(arr[3]));
                    } else {
                        System.out.println("Speedwalk: invalid column count(" + istr[i].split("\\|").length + ") in " + evName + " item data");
                    }
                }
            }
            event[x].item = new p3ItemSettings(config.getBoolean("speedwalk.events.on" + evName + ".items.enabled", true), idata);
            
            // init block data
            String[] bstr = config.getString("speedwalk.events.on" + evName + ".blocks.data", (x == 0 ? "43|3.5|0.5, 44|3.5|0.5" : "1|1|1, 2|1.5|1.5")).replace(", ", ",").split(",");
            p3BlockData[] bdata = new p3BlockData[bstr.length];
            for (int i = 0; i < bstr.length; i++) {
                if (!bstr[i].equals("")) {
                    if (bstr[i].split("\\|").length == 3) {
                        String[] arr = bstr[i].split("\\|");
                        // The block data byte is always 0 here.
                        bdata[i] = new p3BlockData(Integer.valueOf(arr[0]), 0, Double.valueOf(arr[1]), Double.valueOf(arr[2]));
                    } else {
                        System.out.println("Speedwalk: invalid column count(" + bstr[i].split("\\|").length + ") in " + evName + " block data");
                    }
                }
            }
            event[x].block = new p3BlockSettings(config.getBoolean("speedwalk.events.on" + evName + ".blocks.enabled", true), bdata);

        }
        // init multiplier data
        multiplierEnabled = config.getBoolean("speedwalk.multiplier.enabled", false);

        // Node names are lowercased on load, so the file may use any case.
        multiplierPermission1Node = config.getString("speedwalk.multiplier.permission1.node", "speedwalk.doubleboth").toLowerCase();
        multiplierPermission1SpeedXZ = config.getDouble("speedwalk.multiplier.permission1.multiXZ", 2.0);
        multiplierPermission1SpeedY = config.getDouble("speedwalk.multiplier.permission1.multiY", 2.0);

        multiplierPermission2Node = config.getString("speedwalk.multiplier.permission2.node", "speedwalk.doublexz").toLowerCase();
        multiplierPermission2SpeedXZ = config.getDouble("speedwalk.multiplier.permission2.multiXZ", 2.0);
        multiplierPermission2SpeedY = config.getDouble("speedwalk.multiplier.permission2.multiY", 1.0);

        // Each slot pairs a node with its own XZ and Y multipliers; defaults are 2/2, 2/1 and 1/5.
        multiplierPermission3Node = config.getString("speedwalk.multiplier.permission3.node", "speedwalk.whateveryouwant").toLowerCase();
        multiplierPermission3SpeedXZ = config.getDouble("speedwalk.multiplier.permission3.multiXZ", 1.0);
        multiplierPermission3SpeedY = config.getDouble("speedwalk.multiplier.permission3.multiY", 5.0);
        
        // save data to file
        config.save();
    }
}
